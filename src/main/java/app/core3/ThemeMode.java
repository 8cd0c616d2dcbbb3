package app.core3;

/**
 * Three theme choices, declared as Light, Dark, then Auto (ordinals 0, 1 and 2).
 */
public enum ThemeMode {
    Light,
    Dark,
    Auto,
}
