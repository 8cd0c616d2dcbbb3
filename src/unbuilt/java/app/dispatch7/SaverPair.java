/*
 * Wraps a two-argument save function and a one-argument restorer as a Saver; save hands the scope
 * and value straight to the save function, and the restorer is only stored here.
 */
package app.dispatch7;

import app.functions.BinaryFunction;
import app.saver.Saver;
import app.saver.SaverScope;
import kotlin.jvm.functions.Function1;

public final class SaverPair implements Saver {
    public final Function1 restorer;
    public final BinaryFunction saver;

    public SaverPair(BinaryFunction saver, Function1 restorer) {
        this.saver = saver;
        this.restorer = restorer;
    }

    @Override
    public final Object save(SaverScope saverScope, Object it) {
        return this.saver.invoke(saverScope, it);
    }
}
