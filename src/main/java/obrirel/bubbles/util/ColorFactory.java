package obrirel.bubbles.util;

import java.util.Random;

/**
 * The bubble colours and the countdown's colours. New bubbles take a random colour among the
 * first colorCount of GREEN, RED, YELLOW, LIGHTBLUE and PURPLE.
 */
public class ColorFactory {
    public static final int EMPTY_COLOR = 0x00000000;
    public static final int GRAY = 0xFF9E9E9E;
    public static final int GREEN = 0xFF4CAF50;
    public static final int LIGHTBLUE = 0xFF29B6F6;
    public static final int PURPLE = 0xFF9C27B0;
    public static final int RED = 0xFFF44336;
    public static final int YELLOW = 0xFFFFC107;
    public static final int TEXT_COLOR = 0xFF303030;

    public static final int normalColor = GREEN, warningColor = YELLOW, alertColor = RED;

    private static final int[] COLORS = {GREEN, RED, YELLOW, LIGHTBLUE, PURPLE};
    private static ColorFactory instance;

    private final Random random = new Random();
    private int colorCount = COLORS.length;

    public static synchronized ColorFactory getInstance() {
        if (instance == null) {
            instance = new ColorFactory();
        }
        return instance;
    }

    public void setColorCount(int colorCount) {
        this.colorCount = colorCount;
    }

    public int nextColor() {
        return COLORS[random.nextInt(colorCount)];
    }
}
