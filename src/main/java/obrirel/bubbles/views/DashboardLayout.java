/*
 * Lays out the visible children as an evenly spaced grid of equal cells and records each cell's
 * bounds. onMeasure sizes every visible child to the largest child's size and keeps that maximum.
 * While layoutPending is set, onLayout searches for the column count whose horizontal and vertical
 * gaps come closest, places the children row by row and fills positions. The flag is then cleared,
 * so later layout passes leave the children where they are until it is set again.
 */
package obrirel.bubbles.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import obrirel.bubbles.models.ViewPosition;

public class DashboardLayout extends RelativeLayout {

    private int maxChildWidth = 0;
    private int maxChildHeight = 0;

    /**
     * The column search in onLayout begins at this count and adds columns while the score keeps
     * improving.
     */
    protected int columns = 7;

    protected boolean layoutPending = false;

    /**
     * Bounds of each placed child indexed [row][col]; slots after the last child in a partly
     * filled final row stay null.
     */
    protected ViewPosition[][] positions;

    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        final int width = right - left;
        final int height = bottom - top;

        // Placement happens only when layoutPending is set; otherwise children keep their earlier
        // bounds.
        if (!layoutPending) {
            return;
        }

        int nVisibleCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                nVisibleCount++;
            }
        }
        if (nVisibleCount == 0) {
            return;
        }

        // Example: 20 children of 50x50 in 700x500; at 7 columns rows = 3, colGap = 43, rowGap =
        // 87, score 44 * 10 = 440; at 8 columns score 54 * 10 = 540 is worse, so the loop steps
        // back to 7 columns.
        int rows = 0, columns = this.columns, colGap, rowGap;
        int score = Integer.MAX_VALUE;
        while (true) {
            rows = 1 + ((nVisibleCount - 1) / columns);
            colGap = (width - maxChildWidth * columns) / (1 + columns);
            rowGap = (height - maxChildHeight * rows) / (rows + 1);
            int newScore = Math.abs(rowGap - colGap);
            if (rows * columns != nVisibleCount) {
                newScore *= 10; // heavy penalty for unbalanced rows
            }
            // A worse or equal score means the previous count was best, so the loop goes back one
            // column and recomputes rows and gaps for it.
            if (newScore >= score) {
                columns--;
                rows = 1 + ((nVisibleCount - 1) / columns);
                colGap = (width - maxChildWidth * columns) / (1 + columns);
                rowGap = (height - maxChildHeight * rows) / (rows + 1);
                break;
            }
            // With one row, more columns cannot reduce the rows, so the search stops.
            if (rows == 1) {
                break;
            }
            score = newScore;
            columns++;
        }

        // A negative gap means the children do not fit at their measured size; the gap becomes 0
        // and the cells shrink instead.
        colGap = Math.max(0, colGap);
        rowGap = Math.max(0, rowGap);
        int colSize = (width - colGap * (columns + 1)) / columns;
        int rowSize = (height - rowGap * (rows + 1)) / rows;

        // Rebuilt on every pass, indexed [row][col], with the grid's own rows and columns.
        positions = new ViewPosition[rows][columns];

        int x, y;
        for (int i = 0, visibleIndex = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int rowIndex = visibleIndex / columns;
                int colIndex = visibleIndex % columns;
                x = colGap + colIndex * (colSize + colGap);
                y = rowGap + rowIndex * (rowSize + rowGap);
                int xEnd = x + colSize;
                int yEnd;
                // With no row gap, the last row reaches the full height, absorbing what integer
                // division left over.
                if (rowGap == 0 && rowIndex == rows - 1) {
                    yEnd = height;
                } else {
                    yEnd = y + rowSize;
                }

                child.layout(x, y, xEnd, yEnd);
                positions[rowIndex][colIndex] = new ViewPosition(x, y, xEnd, yEnd);
                visibleIndex++;
            }
        }
        layoutPending = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxChildWidth = 0;
        maxChildHeight = 0;
        // The first pass lets each child take up to the layout's width, only to find the largest
        // child.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }
        // The second pass forces every visible child to exactly that largest size, so all cells
        // match.
        int layoutWidth = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
        int layoutHeight = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(layoutWidth, layoutHeight);
            }
        }

        // The layout asks for one child's size; resolveSize lets the parent's spec override it.
        int w = resolveSize(maxChildWidth, widthMeasureSpec);
        int h = resolveSize(maxChildHeight, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

}
