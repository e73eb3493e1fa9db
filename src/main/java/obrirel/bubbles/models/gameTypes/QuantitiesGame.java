package obrirel.bubbles.models.gameTypes;

/**
 * Level won by destroying a green, b red, c yellow, d blue and e purple bubbles.
 */
public class QuantitiesGame extends BaseGameType {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    public QuantitiesGame(int green, int red, int yellow, int blue, int purple) {
        a = green;
        b = red;
        c = yellow;
        d = blue;
        e = purple;
    }
}
