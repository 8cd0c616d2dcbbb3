/*
 * Holds two state objects, both created from the initial value through b_2.y; updateValue writes
 * only valueState, so within this class otherValue keeps returning the initial value while
 * currentValue follows updates.
 */
package animation;

public final class ValueHolderState extends AdViewHolder {
    public final androidx.compose.runtime.h1_2 valueState;
    public final androidx.compose.runtime.h1_2 otherState;

    public ValueHolderState(Object initialValue) {
        super(0);
        this.valueState = androidx.compose.runtime.b_2.y(initialValue);
        this.otherState = androidx.compose.runtime.b_2.y(initialValue);
    }

    @Override
    public void updateValue(Object value) {
        ((androidx.compose.runtime.a3_2) valueState).setValue(value);
    }

    /**
     * Attach and dispose callbacks need no work here.
     */
    @Override
    public void onAttached(SlotTableOwner owner) { }

    @Override
    public void onDisposed() { }

    @Override
    public Object currentValue() {
        return ((androidx.compose.runtime.a3_2) valueState).getValue();
    }

    @Override
    public Object otherValue() {
        return ((androidx.compose.runtime.a3_2) otherState).getValue();
    }

}
