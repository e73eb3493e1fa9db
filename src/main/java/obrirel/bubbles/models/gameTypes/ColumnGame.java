package obrirel.bubbles.models.gameTypes;

/**
 * Level won by destroying a number of columns.
 */
public class ColumnGame extends BaseGameType {
    public int columns;

    public ColumnGame(int columns) {
        this.columns = columns;
    }
}
