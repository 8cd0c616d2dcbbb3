/*
 * Exposes a single shared ToolbarListener instance as a static constant.
 */
package app.constants;

public final class ToolbarListeners {

    public static final ToolbarListener toolbarListener = new ToolbarListener();
}
