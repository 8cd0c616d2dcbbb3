/*
 * Handles pointer input by ignoring every event. It returns the unit value at once without reading
 * the scope, and one shared INSTANCE is used.
 */
package app.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import core.UnitValue;
import pointer.PointerScope;

import kotlin.coroutines.Continuation;

public final class NoOpPointerHandler implements PointerInputEventHandler {
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override
    public final Object invoke(PointerScope scope, Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
