/*
 * Draws one circle whose radius scales with the screen height, in a fill color and paint style
 * taken from XML attributes, and measures itself to fit that circle. The constructor builds
 * default paints and sizes in initPaints2 first. It then overrides the fill color and style from
 * the BubbleView attributes and reads a label and an icon from the GameModeBubbleView attributes.
 * onDraw paints only the circle, using fillPaint2.
 */
package obrirel.bubbles.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import obrirel.bubbles.R;
import obrirel.bubbles.util.ColorFactory;

public class GameModeBubbleView extends BubbleView {

	private Paint fillPaint2, strokePaint, textPaint2;
	
	private int strokeWidth;
	private int strokeColor;
	private int fillColor;
	
	/**
	 * Pixel sizes derived from the display height in initPaints2.
	 */
	private int radiusUnit;
	private int strokeRadius;
	private int textSize;
	
	
	private double angle;
	private String label;
	private Drawable icon;
	
	public GameModeBubbleView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		
		// Must run before the attributes are read: it creates fillPaint2, whose STROKE style the
		// style attribute then replaces, or FILL when the attribute is absent.
		initPaints2();
		
		// A color string Color.parseColor rejects, or a style name other than an exact Paint.Style
		// constant such as FILL, throws IllegalArgumentException.
		TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.BubbleView);
		
		CharSequence temp = a.getString(R.styleable.BubbleView_color);
		// Without a color attribute, the fill takes the next color from the shared ColorFactory.
		fillColor = temp != null? Color.parseColor(temp.toString()) : ColorFactory.getInstance().nextColor();
		temp = a.getString(R.styleable.BubbleView_style);
		fillPaint2.setStyle(temp != null? Paint.Style.valueOf(temp.toString()) : Paint.Style.FILL);
		angle = a.getFloat(R.styleable.BubbleView_ratio, 0);
		// Each TypedArray is recycled after use, as the platform requires.
		a.recycle();

		TypedArray b = ctx.obtainStyledAttributes(attrs, R.styleable.GameModeBubbleView);
		
		temp = b.getString(R.styleable.GameModeBubbleView_modeLabel);
		label = temp != null? temp.toString() : null;
		icon = b.getDrawable(R.styleable.GameModeBubbleView_modeIcon);
		b.recycle();
	}
	
	private void initPaints2(){
		angle = 0;
		// A stroke width of 0 makes Paint draw a one-pixel hairline.
		strokeWidth = 0;
		strokeColor = Color.argb(255, 100, 100, 100);
		
		// Example with heightPixels 1920: radiusUnit is 76, textSize 67 and strokeRadius 28, each
		// truncated to an int.
		DisplayMetrics d = getResources().getDisplayMetrics();
		int unit = d.heightPixels;
		radiusUnit = 4*unit/100;
		textSize = (int)(unit * 3.5d/100);
		strokeRadius = (int)(unit * 1.5d/100);
		
	      fillPaint2 = new Paint();
	      fillPaint2.setAntiAlias(true);
	      fillPaint2.setDither(true);
	      fillPaint2.setFilterBitmap(true);
	      fillPaint2.setStyle(Style.STROKE);
		  
	      strokePaint = new Paint();
	      strokePaint.setAntiAlias(true);
	      strokePaint.setDither(true);
	      strokePaint.setFilterBitmap(true);
	      strokePaint.setStyle(Style.STROKE);
	      strokePaint.setStrokeWidth(strokeWidth);
	      
	      
	      textPaint2 = new Paint();
	      textPaint2.setStyle(Style.FILL_AND_STROKE);
	      textPaint2.setTextSize(textSize);
	      textPaint2.setColor(Color.argb(255, 48, 48, 48));
	      textPaint2.setAntiAlias(true);
	      textPaint2.setDither(true);
	      textPaint2.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	      
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		fillPaint2.setColor(fillColor);
		
		strokePaint.setColor(strokeColor);
		
		// The parent offset from getLeft and getTop cancels in the subtraction, so the center is
		// in the view's own coordinates. With left 100, right 300 and no padding, xCenter is 100;
		// unequal padding shifts it by half the difference.
		int canvasLeft = getLeft() + getPaddingLeft();
		int canvasRight = getRight() + getPaddingRight();
		int canvasTop = getTop() + getPaddingTop();
		int canvasBottom = getBottom() + getPaddingBottom();
		
		int xCenter = (canvasRight - canvasLeft) / 2;
		int yCenter = (canvasBottom - canvasTop) / 2;
		
        canvas.drawCircle( xCenter, yCenter, radiusUnit, fillPaint2 );
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // These keep track of how big this view should be.
	    int desiredWidth = 2*radiusUnit+2;
	    int desiredHeight = 2*radiusUnit+2;

	    // Measure Width
	    int measuredWidth = 0;
	    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
	    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
	    // Depending on the bounds, the width might vary.
	    if (widthMode == MeasureSpec.EXACTLY) {
	      // We were told how big to be.
	      measuredWidth = widthSize;
	    } else if (widthMode == MeasureSpec.AT_MOST) {
	      // Can't be bigger than...
	      measuredWidth = Math.min(desiredWidth, widthSize);
	    } else {
	      // Be whatever you want.
	      measuredWidth = desiredWidth;
	    }
	      
	    // Measure Height
	    int measuredHeight = 0;
	    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
	    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
	    // Depending on the bounds, the height might vary.
	    if (heightMode == MeasureSpec.EXACTLY) {
	      // We were told how big to be.
	      measuredHeight = heightSize;
	    } else if (heightMode == MeasureSpec.AT_MOST) {
	      // Can't be bigger than...
	      measuredHeight = Math.min(desiredHeight, heightSize);
	    } else {
	      // Be whatever you want.
	      measuredHeight = desiredHeight;
	    }
	    
	    // MUST CALL THIS
		  setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
