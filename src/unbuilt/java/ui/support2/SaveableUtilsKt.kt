/*
 * Builds remembered, saveable values on top of a composer. rememberSaveable keeps a SaveableHolder
 * in one composer slot, seeded from the registry's restored entry when there is one. A second slot
 * holds an effect object that is rebuilt whenever a tracked input reports a change.
 * rememberSaveable2 and rememberSaveable3 only fix the saver and repack the changed bits before
 * delegating. rememberBalanceCallback goes through rememberSaveable2 with BalanceCallback.saver
 * and then attaches the current registry to the result.
 */
package ui.support2

import adapters.SaveAdapter
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2

import app.state.SaverFunction
import callbacks.DialerCallback
import functions.DispatchFunction
import holders.Holder

/**
 * Shared fallback saver, used by rememberSaveable3 and by rememberSaveable when its defaults mask
 * has the 2 bit set.
 */
@JvmField
val defaultSaver = Holder(23, SaverFunction(9), DispatchFunction(5))

/**
 * Builds the error text naming the value that the current registry cannot store.
 */
fun unsavableMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
}

/**
 * Wraps the save lambda in a SaveAdapter and stores it with restore in a Holder tagged 23, the
 * same tag defaultSaver carries.
 */
fun saver(save: (Any?, Any?) -> Any?, restore: (Any?) -> Any?): Holder {
    return Holder(23, SaveAdapter(save), restore)
}

fun rememberSaveable3(
    vararg inputs: Any?,
    init: () -> Any?,
    composer: o_2,
    changed: Int
): Any? {
    // Moves the caller's bits into the 0x1c00 range and always adds 0x180. For changed 0x10,
    // shifting by 6 gives 0x400, masking keeps 0x400, and the final value is 0x580.
    return rememberSaveable(
        *inputs,
        saver = defaultSaver,
        init = init,
        composer = composer,
        changed = ((changed shl 6) and 0x1c00) or 0x180,
        defaults = 0
    )
}

fun rememberSaveable2(
    vararg inputs: Any?,
    saver: Holder,
    init: () -> Any?,
    composer: o_2,
    changed: Int
): Any? {
    // Same repacking with a shift of 3. The 384 (0x180) passed by rememberBalanceCallback becomes
    // 0xC00 after shifting and masking, so the final value is 0xD80.
    return rememberSaveable(
        *inputs,
        saver = saver,
        init = init,
        composer = composer,
        changed = 0x180 or ((changed shl 3) and 0x1c00),
        defaults = 0
    )
}

fun rememberSaveable(
    vararg inputs: Any?,
    saver: Holder,
    init: () -> Any?,
    composer: o_2,
    changed: Int,
    defaults: Int
): Any? {
    // Bit 2 of the defaults mask selects the default saver
    val activeSaver = if ((defaults and 2) != 0) defaultSaver else saver
    val composerImpl = composer as v_2
    // The slot key is the composer's T written in base 36, so 100 becomes "2s". The same string is
    // used for consumeRestored and is handed to the effect.
    val finalKey = composerImpl.T.toString(36)
    val registry = composerImpl.j(SaveableLocals.localRegistry) as StateRegistry?
    var holder = composerImpl.O()
    val empty = androidx.compose.runtime.n.a
    // Only a call that finds the empty marker in the slot creates a holder; later calls reuse the
    // stored one.
    if (holder === empty) {
        val restoredValue = registry?.consumeRestored(finalKey)
        val restored = if (restoredValue != null) (activeSaver.second as (Any?) -> Any?).invoke(restoredValue) else null
        // When there is no registry, nothing was restored, or the restore function returns null,
        // init supplies the starting value.
        holder = SaveableHolder(activeSaver, registry, finalKey, restored ?: init.invoke(), inputs)
        composerImpl.l0(holder)
    }
    val userHolder = holder as SaveableHolder
    // The stored value is reused only if the current inputs match the holder's inputs element by
    // element. Otherwise, or if that value is null, init runs again.
    var value = if (inputs.contentEquals(userHolder.inputs)) userHolder.value else null
    if (value == null) {
        value = init.invoke()
    }
    // The non-short-circuit or makes every composer check run. The saver counts only when (changed
    // and 0x70) xor 0x30 exceeds 32 and its check is true, or when (changed and 0x30) is exactly
    // 32.
    val changedAny = composerImpl.h(userHolder) or
        ((((changed and 0x70) xor 0x30) > 32 && composerImpl.h(activeSaver)) || (changed and 0x30) == 32) or
        composerImpl.h(registry) or
        composerImpl.f(finalKey) or
        composerImpl.h(value) or
        composerImpl.h(inputs)
    var effect = composerImpl.O()
    // The effect is rebuilt from the current holder, saver, registry, key, value and inputs
    // whenever any check fired or no effect has been stored yet.
    if (changedAny || effect === empty) {
        effect = com.stripe.android.uicore.utils.a_2(userHolder, activeSaver, registry, finalKey, value, inputs, 1)
        composerImpl.l0(effect)
    }
    androidx.compose.runtime.b_2.h(effect as () -> Unit, composerImpl)
    return value
}

fun rememberBalanceCallback(composer: o_2): BalanceCallback {
    val composerImpl = composer as v_2
    composerImpl.a0(1967008021)
    val stateSaver = BalanceCallback.saver
    // The DialerCallback(2) init is created once and kept in a slot, so every later call passes
    // the same instance.
    var packaged = composerImpl.O()
    if (packaged === androidx.compose.runtime.n.a) {
        packaged = DialerCallback(2)
        composerImpl.l0(packaged)
    }
    val r = rememberSaveable2(
        saver = stateSaver,
        init = packaged as () -> Any?,
        composer = composerImpl,
        changed = 384
    ) as BalanceCallback
    // The registry is read again on every call and assigned to the result, even when the value
    // came from the slot.
    r.registry = composerImpl.j(SaveableLocals.localRegistry) as StateRegistry?
    composerImpl.p(false)
    return r
}
