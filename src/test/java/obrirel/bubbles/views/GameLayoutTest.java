package obrirel.bubbles.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import obrirel.bubbles.R;
import obrirel.bubbles.activities.TimedGameActivity;
import obrirel.bubbles.util.ColorFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The board rules a move rests on, on the game screen's own board; the move itself is in GameActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class GameLayoutTest {
    static final int[] C = {ColorFactory.GREEN, ColorFactory.RED, ColorFactory.YELLOW, ColorFactory.LIGHTBLUE, ColorFactory.PURPLE};
    static final int G = ColorFactory.GRAY, E = ColorFactory.EMPTY_COLOR;
    ActivityController<TimedGameActivity> ctl;
    GameLayout gl;
    BubbleView[][] b;

    @Before
    public void setUp() throws Exception {
        ctl = Robolectric.buildActivity(TimedGameActivity.class, new Intent().putExtra("time", 0)).setup();
        gl = ctl.get().findViewById(R.id.game_layout);
        Field f = GameLayout.class.getDeclaredField("bubbles");
        f.setAccessible(true);
        b = (BubbleView[][]) f.get(gl);
    }

    @After
    public void tearDown() {
        ctl.pause().stop().destroy();
    }

    /** A board without groups (neighbours differ by 1 or 2 in C), plus gray cells row*10+col. */
    void paint(int... gray) {
        for (int i = 0; i < 7; i++) for (int j = 0; j < 7; j++) b[i][j].setColor(C[(i + 2 * j) % 5]);
        for (int g : gray) b[g / 10][g % 10].setColor(G);
    }

    int[][] colors() {
        int[][] c = new int[7][7];
        for (int i = 0; i < 7; i++) for (int j = 0; j < 7; j++) c[i][j] = b[i][j].getColor();
        return c;
    }

    /** Paints popped and decoy cells gray, selects (si,sj) and checks that exactly the popped
     * cells went: the rest of each column fell to the bottom, emptied columns closed up to the
     * right and as many new full columns came in on the left. */
    void pop(int si, int sj, int[] decoys, int... popped) {
        paint(decoys);
        for (int p : popped) b[p / 10][p % 10].setColor(G);
        int[][] before = colors();
        boolean[][] gone = new boolean[7][7];
        for (int p : popped) gone[p / 10][p % 10] = true;
        List<int[]> kept = new ArrayList<>();
        for (int j = 0; j < 7; j++) {
            int[] col = new int[7];
            Arrays.fill(col, E);
            int r = 6;
            for (int i = 6; i >= 0; i--) if (!gone[i][j]) col[r--] = before[i][j];
            if (r < 6) kept.add(col);
        }
        gl.select(si, sj);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int[][] now = colors();
        int k = 7 - kept.size();
        for (int j = 0; j < 7; j++) {
            for (int i = 0; i < 7; i++) {
                if (j < k) assertTrue(now[i][j] != E && now[i][j] != G);
                else assertEquals("cell " + i + "," + j, kept.get(j - k)[i], now[i][j]);
            }
        }
    }

    @Test
    public void groupIsFloodFilledOverFourNeighboursAndBubblesAboveFall() {
        // C-shaped group reached from (3,2) by steps right, up, up, left; gray (0,4) and (4,1)
        // touch it only diagonally and stay; column 2 gets two separate holes, column 3 three.
        pop(3, 2, new int[] {4, 41}, 12, 13, 23, 33, 32);
    }

    @Test
    public void emptiedColumnsCloseAndNewColumnsComeInOnTheLeft() {
        // Columns 2 and 5 joined through row 6: columns 3 and 4 fall a row and shift one to the
        // right, columns 0 and 1 shift two, and two new columns fill the left.
        int[] g = new int[16];
        for (int i = 0; i < 7; i++) {
            g[i] = i * 10 + 2;
            g[i + 7] = i * 10 + 5;
        }
        g[14] = 63;
        g[15] = 64;
        pop(0, 2, new int[0], g);
    }

    @Test
    public void stuckOnlyWhenNoTwoTouchingBubblesShareAColour() {
        paint();
        assertTrue(gl.isStuck());
        b[0][0].setColor(E); // touching empty cells are no group
        b[0][1].setColor(E);
        b[2][2].setColor(G); // nor are diagonal neighbours
        b[3][3].setColor(G);
        assertTrue(gl.isStuck());
        b[6][6].setColor(b[6][5].getColor());
        assertFalse(gl.isStuck());
    }
}
