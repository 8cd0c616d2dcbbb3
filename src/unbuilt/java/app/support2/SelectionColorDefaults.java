/*
 * Static defaults: localSelectionColors built with a ValueFactory of kind 7, and
 * defaultSelectionColors whose background is derived from primaryColor by ColorKt2.copy with 0.4f.
 */
package app.support2;

import factories.ValueFactory;

import graphics.ColorFactory;
import graphics.ColorKt2;

public abstract class SelectionColorDefaults {
	
	public static final androidx.compose.runtime.g0_2 localSelectionColors;
	public static final SelectionColors defaultSelectionColors;
	static {
		ValueFactory fallback = new ValueFactory(7);
		localSelectionColors = new androidx.compose.runtime.g0_2(fallback);
		long primaryColor = ColorFactory.fromArgb(4282550004L);
		defaultSelectionColors = new SelectionColors(primaryColor, ColorKt2.copy(primaryColor, 0.4f, 0.0f, 0.0f, 0.0f, 14));
	}
}
