/*
 * Function that re-invokes SelectionHandleKt.selectionHandle with stored arguments and the
 * composer passed at call time.
 */
package app.support2;

import base.Unit;

import functions.Function2;

import app.descriptor.SelectionHandleKt;

import text.TextDirection;

import ui.UiModifier;

public final class ComposableWrapper implements Function2 {
	
	public final ConfigSource content;
	public final boolean enabled;
	public final TextDirection style;
	public final boolean readOnly;
	public final long cursorColor;
	public final float handleSize;
	public final UiModifier modifier;
	public final int changed;

	public ComposableWrapper(ConfigSource startContent, boolean startEnabled, TextDirection startStyle, boolean startReadOnly, long startCursorColor, float startHandleSize, UiModifier startModifier, int changed) {
		this.content = startContent;
		this.enabled = startEnabled;
		this.style = startStyle;
		this.readOnly = startReadOnly;
		this.cursorColor = startCursorColor;
		this.handleSize = startHandleSize;
		this.modifier = startModifier;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
		((Integer) obj2).getClass();
		// 1 is ORed into the stored changed flags before they pass through b_2.G and on to
		// selectionHandle. Changed 4 becomes 5, for example.
		int i = androidx.compose.runtime.b_2.G(this.changed | 1);
		SelectionHandleKt.selectionHandle(this.content, this.enabled, this.style, this.readOnly, this.cursorColor, this.handleSize, this.modifier, composer, i);
		return Unit.INSTANCE;
	}
}
