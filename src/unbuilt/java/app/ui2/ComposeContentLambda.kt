/*
 * Runs one of three composable bodies chosen by kind, using value as a packed Long and content as
 * an object each branch casts to the type it needs. Every branch first calls composerImpl.R with
 * bit 0 of changedFlags and whether bits 0–1 differ from 2. When R returns false, the branch calls
 * U instead of its body. For example, changedFlags = 2 passes 0 and false, while changedFlags = 3
 * passes 1 and true.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * All three constructor fields are read only inside invoke, so a given kind needs value and
 * content of the matching types, or the casts throw.
 */
class ComposeContentLambda(
    @JvmField val value: Long,
    @JvmField val content: Any?,
    @JvmField val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        val composerImpl = composer as ComposerImpl
        when (kind) {
            0 -> {
                if (composerImpl.R(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // value is converted by e2.q_2.d and passed to
                    // ContentColorLocals.localContentColor.b. content is wrapped in a
                    // ContentLambda with tag 6 and then in t1.c_2.e under a fixed integer.
                    androidx.compose.runtime.b_2.a(
                        ContentColorLocals.localContentColor.b(e2.q_2.d(value)),
                        t1.c_2.e(-1072292694, composerImpl, ContentLambda(content as t1.b_2, 6)),
                        composerImpl,
                        56
                    )
                } else {
                    composerImpl.U()
                }
            }
            1 -> {
                if (composerImpl.R(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The second argument is null, and content must be a t1.b_2 or the cast
                    // throws.
                    MetaballsBackgroundKt.MetaballsBackground(value, null, content as t1.b_2, composerImpl, 0, 6)
                } else {
                    composerImpl.U()
                }
            }
            else -> {
                if (composerImpl.R(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // 9205357640488583168L is the packed "unspecified" size (NaN, NaN)
                    if (value != 9205357640488583168L) {
                        // Each sub-branch calls a0 with its own constant and ends with p(false).
                        // Keep that pairing when editing either path.
                        composerImpl.a0(-1244013944)
                        // The packed value is split into two floats, read here as width and
                        // height, which then size the modifier built on content.
                        val width = w3.h_2.b(value)
                        val height = w3.h_2.a(value)
                        val modifier = androidx.compose.foundation.layout.c_2.l(content as x1.r_2, width, height, 0.0f, 0.0f, 12)
                        val measurePolicy = i0.p_2.d(x1.c_2.c, false)
                        val compositeKeyHash = composerImpl.T.hashCode()
                        val localMap = composerImpl.l()
                        val materializedModifier = x1.a_2.d(composerImpl, modifier)
                        val factory = w2.j_2.b
                        composerImpl.e0()
                        // Depending on S, the code calls k with the factory or o0, and only after
                        // that sets the measure policy, locals, key hash and modifier.
                        if (composerImpl.S) {
                            composerImpl.k(factory)
                        } else {
                            composerImpl.o0()
                        }
                        androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, w2.j_2.f)
                        androidx.compose.runtime.b_2.D(composerImpl, localMap, w2.j_2.e)
                        val setKeyHash = w2.j_2.g
                        // The key hash is written only when S is true or O() differs from the hash
                        // taken from T above.
                        if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                            v1.p_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.D(composerImpl, materializedModifier, w2.j_2.d)
                        q0.d_2.b(null, 0, composerImpl, 1)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        composerImpl.a0(-1243644858)
                        q0.d_2.b(content as x1.r_2, 0, composerImpl, 0)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.U()
                }
            }
        }
    }
}
