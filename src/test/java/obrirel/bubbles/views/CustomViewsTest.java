/*
 * Renders custom views into bitmaps with native graphics, so the checks are on real pixels, and
 * checks the board's grid and the dashboard's row layout. draw lays a view out to a fixed size
 * before drawing it, since drawing uses its bounds. The bubble and ring tests check colour, fill
 * or stroke, and size by sampling chosen pixels. The layout tests measure and lay out containers
 * and compare child positions with numbers derived from the given sizes.
 */
package obrirel.bubbles.views;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import obrirel.bubbles.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {
    /**
     * The set-up activity supplies the context, resources and display metrics the views use.
     */
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * An ARGB_8888 bitmap starts transparent, so a pixel of 0 means nothing was drawn there.
     */
    Bitmap draw(View v, int w, int h) {
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    GameModeBubbleView mode(String color, String style) {
        return new GameModeBubbleView(act, Robolectric.buildAttributeSet().addAttribute(R.attr.color, color)
                .addAttribute(R.attr.style, style).addAttribute(R.attr.modeLabel, "Classic").build());
    }

    @Test
    public void gameModeBubbleDrawsItsColourAndStyleAtItsSize() {
        GameModeBubbleView fill = mode("#ff0000", "FILL");
        // measure(0, 0) passes UNSPECIFIED in both directions, so the view chooses its own size.
        fill.measure(0, 0);
        // Twice 4% of the screen height plus 2: for a height of 800, 4 * 800 / 100 = 32, and the
        // size is 2 * 32 + 2 = 66.
        int size = 2 * (4 * act.getResources().getDisplayMetrics().heightPixels / 100) + 2;
        assertEquals(size, fill.getMeasuredWidth());
        assertEquals(size, fill.getMeasuredHeight());
        // A FILL bubble is solid at its centre, so the centre pixel is opaque red.
        assertEquals(0xffff0000, draw(fill, size, size).getPixel(size / 2, size / 2));

        Bitmap ring = draw(mode("#00ff00", "STROKE"), size, size);
        assertEquals(0, ring.getPixel(size / 2, size / 2));
        int green = 0;
        // Scans the upper half of the centre column for the strongest green channel (bits 8 to
        // 15); the ring must cross it somewhere while the centre stays transparent.
        for (int y = 0; y < size / 2; y++) green = Math.max(green, ring.getPixel(size / 2, y) >> 8 & 0xff);
        assertTrue(green > 128);
    }

    @Test
    public void userLevelStatusDrawsRingInStrokeColourAndWidth() {
        UserLevelStatusView v = new UserLevelStatusView(act, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.color, "#0000ff").addAttribute(R.attr.bubbleStrokeWidth, "20").build());
        Bitmap b = draw(v, 600, 600);
        // ring of radius 250 around (300, 300), 20 px wide: y 40..60 above the centre
        assertEquals(0xff0000ff, b.getPixel(300, 50));
        // y 43 lies inside the ring's band and y 30 lies outside it, where the bitmap stays
        // transparent.
        assertEquals(0xff0000ff, b.getPixel(300, 43));
        assertEquals(0, b.getPixel(300, 30));
    }

    @Test
    public void boardLaysOut49ChildrenInA7x7GridInsideItsBounds() {
        // With an exact 700 by 630 spec, each of the seven columns is 700 / 7 = 100 wide and each
        // row is 630 / 7 = 90 tall.
        GameLayout board = new GameLayout(act, null);
        board.measure(MeasureSpec.makeMeasureSpec(700, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(630, MeasureSpec.EXACTLY));
        // The board is placed 50 px down, yet child tops start at 0 because children are
        // positioned relative to their parent.
        board.layout(0, 50, 700, 680); // placed below other views, as on a screen
        assertEquals(49, board.getChildCount());
        for (int i = 0; i < 49; i++) {
            View c = board.getChildAt(i);
            String at = "child " + i;
            assertEquals(at, i % 7 * 100, c.getLeft());
            assertEquals(at, i / 7 * 90, c.getTop());
            assertEquals(at, 100, c.getWidth());
            assertEquals(at, 90, c.getHeight());
        }
        // The last cell's bottom equals the board's height (630), so the grid fills the board with
        // no gap left over.
        assertEquals(board.getHeight(), board.getChildAt(48).getBottom());

        DashboardLayout row = new DashboardLayout(act, null); // eight children fit one row best
        for (int i = 0; i < 8; i++) row.addView(new View(act));
        row.layoutPending = true;
        row.layout(0, 0, 800, 100);
        // Each child sits strictly to the right of the one before, so all eight share a single
        // row.
        for (int i = 1; i < 8; i++) assertTrue(row.getChildAt(i).getLeft() > row.getChildAt(i - 1).getLeft());
    }
}
