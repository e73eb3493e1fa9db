package obrirel.bubbles.models.gameTypes;

/**
 * Level won by reaching a score, within a time in seconds (0 or less for none).
 */
public class ScoreGame extends BaseGameType {
    public int seconds;
    public int targetScore;

    public ScoreGame(int seconds, int targetScore) {
        this.seconds = seconds;
        this.targetScore = targetScore;
    }
}
