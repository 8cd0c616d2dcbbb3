/*
 * Switch table over TextKind ordinals: EditableText maps to 1, StaticText to 2, and other
 * constants to 0.
 */
package app.support2;

public abstract class TextKindMappings {
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[TextKind.values().length];
		// A constant missing at runtime throws NoSuchFieldError, which is caught so its slot stays
		// 0.
		try {
			mapping[TextKind.EditableText.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[TextKind.StaticText.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}
}
