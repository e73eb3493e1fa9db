package obrirel.bubbles.models.gameTypes;

/**
 * Level won by destroying a number of bubbles of each colour.
 */
public class QuantitiesGame extends BaseGameType {
    public int green;
    public int red;
    public int yellow;
    public int blue;
    public int purple;

    public QuantitiesGame(int green, int red, int yellow, int blue, int purple) {
        this.green = green;
        this.red = red;
        this.yellow = yellow;
        this.blue = blue;
        this.purple = purple;
    }
}
