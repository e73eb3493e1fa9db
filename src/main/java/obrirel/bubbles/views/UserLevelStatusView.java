/*
 * Draws a ring with a fixed 250 px radius centered in the view, with the number 8 in the title
 * typeface inside it. The ring color and width come from the BubbleView styleable attributes, read
 * after initPaints has built the paints.
 */
package obrirel.bubbles.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import obrirel.bubbles.R;
import obrirel.bubbles.util.ColorFactory;
import obrirel.bubbles.util.Typefaces;
import obrirel.bubbles.util.TypefacesCache;

public class UserLevelStatusView extends View {

	private Paint strokePaint, textPaint;
	
	private float strokeWidth;
	private int strokeColor;
	
	
	private int radius;
	
	
	public UserLevelStatusView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		
		initPaints();
		
		TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.BubbleView);
		
		CharSequence temp = a.getString(R.styleable.BubbleView_color);
		strokeColor = temp != null? Color.parseColor(temp.toString()) : ColorFactory.getInstance().nextColor();
		// The ring color falls back to the next ColorFactory color, the stroke width to 1 px.
		strokeWidth = a.getInt(R.styleable.BubbleView_bubbleStrokeWidth, 1);
		a.recycle();
	}
	
	private void initPaints(){
		// The radius and the text size of 120 are fixed pixel values and do not scale with the
		// screen.
		radius = 250;
		
	    strokePaint = new Paint();
	    strokePaint.setAntiAlias(true);
	    strokePaint.setDither(true);
	    strokePaint.setFilterBitmap(true);
	    strokePaint.setStyle(Style.STROKE);
	
		textPaint = new Paint();
		textPaint.setStyle(Style.FILL_AND_STROKE);
		textPaint.setTextSize(120);
		textPaint.setColor(ColorFactory.TEXT_COLOR);
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		Typeface face = TypefacesCache.get(getContext(), Typefaces.TITLE_FONT);
		textPaint.setTypeface(face);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Color and width are applied on every draw, so changes to the fields show on the next
		// frame.
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);
		
		// The parent offsets cancel, leaving half the width, plus half of any difference between
		// right and left padding.
		int canvasLeft = getLeft() + getPaddingLeft();
		int canvasRight = getRight() + getPaddingRight();
		int canvasTop = getTop() + getPaddingTop();
		int canvasBottom = getBottom() + getPaddingBottom();
		
		int xCenter = (canvasRight - canvasLeft) / 2;
		int yCenter = (canvasBottom - canvasTop) / 2;
		
		canvas.drawCircle(xCenter, yCenter, radius, strokePaint);
		
		int levelNumber = 8;
		
		// The text starts 40 px left of the center with its baseline 40 px below it; this offset
		// is fixed and does not depend on the text width.
		canvas.drawText("" + levelNumber, xCenter - 40, yCenter + 40, textPaint);
		
        // Calling invalidate inside onDraw schedules another draw, so the view redraws
        // continuously.
        invalidate();
	}
}
