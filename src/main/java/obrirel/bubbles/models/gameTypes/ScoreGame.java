package obrirel.bubbles.models.gameTypes;

/**
 * Level won by reaching a score: a is the time in seconds (0 or less for none), b the target.
 */
public class ScoreGame extends BaseGameType {
    public int a;
    public int b;

    public ScoreGame(int seconds, int targetScore) {
        a = seconds;
        b = targetScore;
    }
}
