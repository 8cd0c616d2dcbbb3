/*
 * Exposes the EXO_PLAYER type name as a constant string.
 */
package ads;

public abstract class PlayerConstants {
    public static final String EXO_PLAYER_NAME = PlayerType.EXO_PLAYER.typeName;
}
