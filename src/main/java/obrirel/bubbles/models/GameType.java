package obrirel.bubbles.models;

/**
 * The two scored modes. The value travels as the "GameType" extra and picks the scores table.
 */
public class GameType {
    public static final int NORMAL = 0;
    public static final int TIMED = 1;
}
