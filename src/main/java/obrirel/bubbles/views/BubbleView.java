/*
 * Draws one colored circle as a grid cell and can report its color as a name. Both constructors
 * run initPaints first and then setColor, which takes either the next ColorFactory color or, with
 * XML attributes, the parsed color attribute. onDraw copies color and shadeColor into the paints
 * and passes the view's bounds to drawBubble. Decoded bubble images are kept per color in one
 * static cache shared by every instance.
 */
package obrirel.bubbles.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.view.View;

import obrirel.bubbles.R;
import obrirel.bubbles.util.ColorFactory;

public class BubbleView extends View {
    protected int color;
    protected double ratio;
    protected Paint fillPaint;
    protected Paint shadePaint;
    protected int shadeColor;
    private Paint textPaint;

    /**
     * Keyed by the color int; with no sizeOf override an LruCache counts entries, so up to 1024
     * colors are held before the least recently used one is evicted, and being static it outlives
     * any single view.
     */
    private static LruCache<Integer, Bitmap> bitmapCache = new LruCache<>(1024);

    public BubbleView(Context context) {
        super(context);
        initPaints();
        setColor(ColorFactory.getInstance().nextColor());
    }

    private void initPaints() {
        // The radius is half the width times (1 - ratio), so 0.575 gives a 100-pixel-wide view a
        // radius of (int)(50 * 0.425) = 21.
        ratio = 0.575;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setStyle(Style.FILL);

        shadePaint = new Paint();
        shadePaint.setAntiAlias(true);
        shadePaint.setDither(true);
        shadePaint.setFilterBitmap(true);
        shadePaint.setStyle(Style.FILL);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(13);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
    }

    /**
     * Returns the cached image for the current color, otherwise decodes the drawable for whichever
     * of the five listed colors matches and caches it; any other color yields null, nothing is
     * stored, and a later call tries the same lookup again.
     */
    private Bitmap getBubbleBmp() {
        Bitmap bitmap = bitmapCache.get(color);
        if (bitmap != null) {
            return bitmap;
        }

        if (color == ColorFactory.GREEN) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_green);
        }
        if (color == ColorFactory.LIGHTBLUE) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_blue);
        }
        if (color == ColorFactory.PURPLE) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_purple);
        }
        if (color == ColorFactory.RED) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_red);
        }
        if (color == ColorFactory.YELLOW) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_yellow);
        }

        if (bitmap != null) {
            bitmapCache.put(color, bitmap);
        }

        return bitmap;
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paint colors are set on every draw, so a setColor call shows up on the next redraw
        // without rebuilding the paints.
        fillPaint.setColor(color);
        shadePaint.setColor(shadeColor);

        final int left = getLeft();
        final int right = getRight();
        // Top and bottom are narrowed by the padding, but drawBubble uses only their difference to
        // find the vertical center.
        final int top = getTop() + getPaddingTop();
        final int bottom = getBottom() - getPaddingBottom();

        drawBubble(canvas, left, right, top, bottom, fillPaint, 0);
    }

    @Override
    public String toString() {
        // Maps the color back to a constant name; a color equal to none of the listed constants
        // gives an empty string.
        if (color == ColorFactory.EMPTY_COLOR) {
            return "EMPTY";
        }
        if (color == ColorFactory.GRAY) {
            return "GRAY";
        }
        if (color == ColorFactory.GREEN) {
            return "GREEN";
        }
        if (color == ColorFactory.LIGHTBLUE) {
            return "LIGHTBLUE";
        }
        if (color == ColorFactory.PURPLE) {
            return "PURPLE";
        }
        if (color == ColorFactory.RED) {
            return "RED";
        }
        if (color == ColorFactory.YELLOW) {
            return "YELLOW";
        }
        return "";
    }

    public void setColor(int color) {
        this.color = color;
        this.shadeColor = color == ColorFactory.EMPTY_COLOR ? color : Color.argb(255, 72, 72, 72);

        float[] hsv = new float[3];
        Color.colorToHSV(this.color, hsv);
        hsv[2] -= 10;
        shadeColor = Color.HSVToColor(hsv);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleView);

        // A color attribute must be a string Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException; without the attribute the next generated color is used.
        CharSequence text = a.getString(R.styleable.BubbleView_color);
        int color = text != null ? Color.parseColor(text.toString()) : ColorFactory.getInstance().nextColor();
        setColor(color);

        text = a.getString(R.styleable.BubbleView_style);
        // The style name must match a Paint.Style constant such as STROKE exactly, or valueOf
        // throws.
        Style style = text != null ? Style.valueOf(text.toString()) : Style.FILL;
        fillPaint.setStyle(style);

        // Defaults to 0 when the attribute is absent, which makes the radius the full half-width
        // instead of the 0.575 that initPaints set.
        ratio = a.getFloat(R.styleable.BubbleView_ratio, 0);

        a.recycle();
    }

    private void drawBubble(Canvas canvas, int left, int right, int top, int bottom, Paint fillPaint, int shadeOffset) {

        // Half the width and half the height serve directly as the center, because the canvas
        // given to onDraw has its origin at the view's own top-left corner; shadeOffset only moves
        // the center down.
        int centerH = (right - left) / 2;
        int centerV = (bottom - top) / 2;

        canvas.drawCircle(centerH, centerV + shadeOffset, (int) (centerH * (1 - ratio)), fillPaint);

    }
}
