package obrirel.bubbles.models.gameTypes;

/**
 * Level won by destroying a columns.
 */
public class ColumnGame extends BaseGameType {
    public int a;

    public ColumnGame(int columns) {
        a = columns;
    }
}
