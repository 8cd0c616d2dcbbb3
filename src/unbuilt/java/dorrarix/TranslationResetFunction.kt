/*
 * Packs two one-argument actions into one function type, picked by the kind code given at
 * construction, and the companion holds one ready instance of each.
 */
package dorrarix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda
import mathutils.FloatMath
import viewgroups.ViewGroups

/**
 * Функция с одним аргументом; выполняемое действие выбирается по [kind].
 */
class TranslationResetFunction(
    arity: Int,
    private val kind: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Kind 0 expects a Number and passes its float value with 0.0f to FloatMath.combine; any
        // other kind expects a RecyclerView, and an argument of the wrong type fails the cast.
        return when (this.kind) {
            0 -> {
                FloatMath.combine((p1 as Number).toFloat(), 0.0f)
            }

            else -> {
                // Очистка пула и сброс смещений всех дочерних view
                val recyclerView = p1 as RecyclerView
                recyclerView.recycledViewPool.clear()
                val iterator = ViewGroups.children(recyclerView).iterator()
                while (iterator.hasNext()) {
                    val holder = iterator.next() as View
                    // Zeroing both offsets returns each current child to its laid-out position,
                    // and the branch yields Unit.
                    holder.translationX = 0.0f
                    holder.translationY = 0.0f
                }
                Unit
            }
        }
    }

    companion object {
        val NumberToFloat = TranslationResetFunction(1, 0)

        val RecyclerViewReset = TranslationResetFunction(1, 1)
    }
}
