/*
 * Single shared DefaultState instance; it adds nothing to BaseState.
 */
package pollfish;

public final class DefaultState extends BaseState {

    public static final DefaultState INSTANCE = new DefaultState();

}
