/*
 * Plain mutable holder for a child list, a value and a scope.
 */
package app.ui2;

import java.util.ArrayList;

public final class LayoutNodeHolder {
    public ArrayList children;
    public Object value;
    public androidx.compose.runtime.z1_2 scope;
}
