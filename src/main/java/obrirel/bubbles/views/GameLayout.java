/*
 * Runs a same-color group game on a square columns-by-columns grid of BubbleView, indexed
 * bubbles[row][column]. A touch is matched against the cell bounds in positions and passed to
 * select. select checks that the bubble has a same-colored orthogonal neighbor, locks input, saves
 * the colors for undo, then flood-fills the group and empties it. collapseColumns then moves
 * bubbles toward the highest row index to close the holes, and dropAfterClear shifts the remaining
 * columns right and refills the emptied views on the left with new colors. Each step has an
 * animated path on API 11 and up and an instant layout path below it; both end by clearing
 * inputLock and calling finishTurn.
 */
package obrirel.bubbles.views;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.view.ViewHelper;

import obrirel.bubbles.models.ViewPosition;
import obrirel.bubbles.util.ColorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

@SuppressWarnings("deprecation")
public class GameLayout extends DashboardLayout {
	
	/**
	 * Set in init only when the Context implements BubblesListener; every notify method checks it
	 * for null, so the board runs without one.
	 */
	private BubblesListener listener;
	/**
	 * Above zero while a move is in progress, so onTouchEvent skips hit-testing. select sets it,
	 * and each end-of-turn path (placeThenDrop, the end of animateDrop, fillColumns, the end of
	 * animateFillIn) puts it back to 0.
	 */
	private int inputLock;
	/**
	 * Computed once from the inherited columns when the instance is built, after the superclass
	 * constructor has run.
	 */
	private int lastIndex = columns - 1;
	
	/**
	 * select stores the colors from just before the move in undoState. undo() shows undoState and
	 * keeps the current colors in redoState; redo() shows redoState.
	 */
	private int[][] undoState;
	private int[][] redoState;
	/**
	 * Cell of the last accepted selection, passed to the listener by notifySelected and
	 * finishTurn.
	 */
	private int selectedRow;
	private int selectedCol;
	private BubbleView[][] bubbles;

	/**
	 * Color and size of the last popped group, reported by notifyScored.
	 */
	private int lastColor;
	private int lastGroupSize;
	private boolean animated;
	
	public GameLayout(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		
		init(ctx);
	}

	/**
	 * Recursion step of the flood fill: enters a neighbor only if it has the group's color and is
	 * not yet collected, which stops the fill from revisiting cells. contains is a linear scan of
	 * the list.
	 */
	private void floodCollect(int i, int j, List<BubbleView> group, int color) {
		BubbleView b = bubbles[i][j];
		if (b.getColor() == color && !group.contains(b)) {
			collectGroup(i, j, group, color);
		}
	}

	/**
	 * Returns the size of the connected same-color group at (i, j) after setting every member to
	 * EMPTY_COLOR. Both paths change the color, so collapseColumns sees the cells as empty with or
	 * without animation.
	 */
	private int popGroup(int i, int j) {
		List<BubbleView> group = new ArrayList<BubbleView>();
		int color = bubbles[i][j].getColor();
		collectGroup(i, j, group, color);
		if (animated){
			fadeOut(group);
		}else{
			for (BubbleView b : group) {
				b.setColor(ColorFactory.EMPTY_COLOR);
				b.invalidate();
			}
		}
		return group.size();
	}
	
	/**
	 * Takes the views of the cleared columns before shiftRight overwrites their slots; without
	 * this their references would be lost. Each view is hidden and laid out at positions[row][j],
	 * the j-th column from the left, which is where fillColumns puts it back. The parameter
	 * shadows the columns field, so this.columns is the grid size.
	 */
	private BubbleView[][] gatherColumns(final List<Integer> columns) {
		int columnsToRemove = columns.size();
		BubbleView[][] removedNodes = new BubbleView[this.columns][columnsToRemove];
		BubbleView bubble;
		ViewPosition position;
		for (int j = 0; j < columnsToRemove; ++j) {
			int column = columns.get(j);
			for (int i = 0; i < this.columns; ++i) {
				bubble = bubbles[i][column];
				position = positions[i][j];
				removedNodes[i][j] = bubble;
				ViewHelper.setAlpha(bubble, 0);
				bubble.layout((int) position.left, (int) position.top, (int) position.right, (int) position.bottom);
			}
		}
		return removedNodes;
	}
	
	@TargetApi(11)
	private BubbleView[][] gatherColumnsAnimated(final List<Integer> columns) {
		int columnsToRemove = columns.size();
		BubbleView[][] removedNodes = new BubbleView[this.columns][columnsToRemove];
		BubbleView bubble;
		ViewPosition position;
		AnimatorSet animatorSet;
		animatorSet = new AnimatorSet();
		List<Animator> animatorsToPlay = new ArrayList<Animator>();
		for (int j = 0; j < columnsToRemove; ++j) {
			int column = columns.get(j);
			for (int i = 0; i < this.columns; ++i) {
				bubble = bubbles[i][column];
				position = positions[i][j];
				removedNodes[i][j] = bubble;
				animatorsToPlay.add(ObjectAnimator.ofFloat(bubble, "alpha", 0.f));
				animatorsToPlay.add(ObjectAnimator.ofFloat(bubble, "x", position.left));
			}
		}
		animatorSet.playTogether(animatorsToPlay);
		animatorSet.setDuration(0);
		animatorSet.start();
		return removedNodes;
	}

	/**
	 * Compacts each column toward its highest row index, rightmost column first. For row i it
	 * finds the nearest non-empty bubble at or above it (bottom) and swaps every bubble from there
	 * upward by difference = i - bottom. Example with four rows holding A, B, empty, empty from
	 * row 0: at i = 3, bottom is 1 and difference is 2, and two swaps give empty, empty, A, B.
	 */
	private void collapseColumns() {
		List<Integer> columnsToRemove = new ArrayList<Integer>();
		Map<BubbleView, ViewPosition> newPositions = new HashMap<BubbleView, ViewPosition>();
		for (int j = lastIndex; j >= 0; --j) {
			for (int i = lastIndex; i >= 0; --i) {
				int bottom = i;
				while (bottom >= 0 && bubbles[bottom][j].getColor() == ColorFactory.EMPTY_COLOR) {
					--bottom;
				}
				if (i != bottom) {
					int difference = i - bottom;
					while (bottom >= 0) {
						// swap the element positions
						BubbleView a = bubbles[bottom+difference][j];
						BubbleView b = bubbles[bottom][j];
						bubbles[bottom+difference][j] = b;
						bubbles[bottom][j] = a;
						// save position to assign them later
						newPositions.put(a, positions[bottom][j]);
						newPositions.put(b, positions[bottom+difference][j]);
						--bottom;
					}
				}
			}
			// After compaction any non-empty bubble reaches the last row, so an empty last row
			// means the whole column is empty. Columns are added from right to left.
			if (bubbles[lastIndex][j].getColor() == ColorFactory.EMPTY_COLOR) {
				columnsToRemove.add(j);
			}
		}
		// Reported before any animation runs, also when the count is 0.
		notifyColumnsCleared(columnsToRemove.size());
		if(animated){
			animateDrop(newPositions, columnsToRemove);
		}else{
			placeThenDrop(newPositions, columnsToRemove);
		}
	}

	private void notifySelected() {
		if(listener != null){
			listener.onBubbleClicked(selectedRow, selectedCol);
		}
	}

	/**
	 * Reports the board to the listener, then checks whether any move is left; with no listener
	 * nothing is reported and isStuck is not called.
	 */
	private void finishTurn() {
		if(listener != null){
			listener.onBubblesChanged(selectedRow, selectedCol, bubbles);
			if (isStuck()) {
				listener.onBubblesCleared();
			}
		}
	}

	private void notifyScored() {
		if(listener != null){
			listener.onGroupPopped(lastColor, lastGroupSize);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a move is running, touches are passed on without selecting anything.
		if (inputLock>0){
			return super.onTouchEvent(event);
		}
		
		float x = event.getX();
		float y = event.getY();
		// The first cell in each column whose bounds contain the point, edges included, is
		// selected.
		for(int j=0;j<columns;j++){
			for(int i=0;i<columns;i++){
				ViewPosition vp = positions[i][j];
				if(vp.left<=x && x<=vp.right && vp.top<=y && y<=vp.bottom){
					select(i,j);
					break;
				}
			}
		}
		
		return super.onTouchEvent(event);
	}

	@TargetApi(11)
	private void animateDrop(final Map<BubbleView, ViewPosition> newPositions, final List<Integer> columnsToRemove) {
		AnimatorSet animatorSet;
		animatorSet = new AnimatorSet();
		List<Animator> animatorsToPlay = new ArrayList<Animator>();
		for(Entry<BubbleView, ViewPosition> entry : newPositions.entrySet()){
			// Each moved view slides to the top of its new cell; only y changes, because a drop
			// stays inside its column.
			animatorsToPlay.add(ObjectAnimator.ofFloat(entry.getKey(), "y", entry.getValue().top));
		}
		animatorSet.playTogether(animatorsToPlay);
		animatorSet.setDuration(250);
		animatorSet.setInterpolator(new DecelerateInterpolator(1f));
		animatorSet.addListener(new AnimatorListener() {	
			@Override
			public void onAnimationStart(Animator arg0) {}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				// The turn ends here only if no column was emptied; otherwise dropAfterClear
				// continues it and ends it later.
				if (columnsToRemove.size() > 0) {
					dropAfterClear(columnsToRemove);
				}else{
					inputLock = 0;
					finishTurn();
				}
			}
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
		animatorSet.start();
	}
	
	/**
	 * Returns without effect for an empty cell or for a bubble with no same-colored neighbor, so
	 * single bubbles cannot be popped. lastColor is set before the neighbor check.
	 */
	public void select(int i, int j) {
		BubbleView bubble = bubbles[i][j];
		if (bubble.getColor() == ColorFactory.EMPTY_COLOR) {
			return;
		}
		lastColor = bubble.getColor();
		boolean validSelection = hasNeighbor(i, j);
		if (!validSelection) {
			return;
		}
		// Any positive value blocks touches until the turn ends and resets it to 0.
		inputLock = 9999999;
		// The snapshot is taken before popping, so undo returns the board to its state before this
		// move.
		for (int row = 0; row < columns; ++row) {
			for (int col = 0; col < columns; ++col) {
				undoState[row][col] = bubbles[row][col].getColor();
			}
		}
		selectedRow = i;
		selectedCol = j;
		notifySelected();
		
		lastGroupSize = popGroup(i, j);
		notifyScored();

		collapseColumns();
	}

	/**
	 * For each column, counts the cleared columns to its right; cleared columns themselves stay 0.
	 * Example with 5 columns and cleared [3, 1]: column 2 gets 1 and column 0 gets 2, giving [2,
	 * 0, 1, 0, 0], so column 2 moves to 3 and column 0 moves to 2.
	 */
	private int[] countShifts(List<Integer> clearedColumns) {
		int[] counts = new int[columns];
		for (int i = 0; i < clearedColumns.size(); ++i) {
			int removed = clearedColumns.get(i);
			for (int column = removed - 1; column >= 0; --column) {
				if(!clearedColumns.contains(column)){
					counts[column]++;
				}
			}
		}
		
		return counts;
	}
	
	/**Initializes board after removing views*/
	public void reset() {
		// init replaces bubbles, undoState and redoState with new arrays, so the undo and redo
		// history does not survive a reset; it also reads the color count again.
		removeAllViews();
		init(getContext());
	}

	/**
	 * The colors now shown go to redoState and undoState is shown. Only colors change; each view
	 * stays in its slot.
	 */
	public void undo() {
		for (int row = 0; row < columns; ++row) {
			for (int col = 0; col < columns; ++col) {
				BubbleView bubble = bubbles[row][col];
				redoState[row][col] = bubble.getColor();
				bubble.setColor(undoState[row][col]);
				bubble.invalidate();
				if(animated)
					fadeInSmooth(bubble);
			}
		}
	}

	/**Shifts the remaining columns to the right over the cleared ones and refills the freed columns on the left with the cleared views**/
	private void dropAfterClear(List<Integer> clearedColumns) {
		int[] shifts = countShifts(clearedColumns);	//how many places each column left of a cleared one moves to the right
		int movesCount = 0;
		if (animated){
			BubbleView[][] removedNodes = gatherColumnsAnimated(clearedColumns);
			// The animated path returns the largest shift so the fill-in can be timed to match the
			// column slide.
			movesCount = shiftAnimated(shifts);
			animateFillIn(removedNodes, clearedColumns.size(), movesCount);
		}else{
			BubbleView[][] removedNodes = gatherColumns(clearedColumns);
			shiftRight(shifts);
			fillColumns(removedNodes, clearedColumns.size());
		}
	}

	/**
	 * Replaces every BubbleView with a new one of the same color in the same slot; undoState and
	 * redoState are kept.
	 */
	public void recreateViews() {
		layoutPending = true;
		int[][] colors = new int[columns][columns];
		for(int i=0;i<columns;i++){
			for(int j=0;j<columns;j++){
				colors[i][j] = bubbles[i][j].getColor();
			}
		}
		removeAllViews();
		Context context = getContext();
		for(int i=0;i<columns;i++){
			for(int j=0;j<columns;j++){
				BubbleView b = new BubbleView(context);
				b.setColor(colors[i][j]);
				bubbles[i][j] = b;
				addView(b);
			}
		}
	}
	
	@TargetApi(11)
	private void fadeOut(final List<BubbleView> group) {
		AnimatorSet animatorSet;
		List<Animator> animatorsToPlay = new ArrayList<Animator>();
		for (BubbleView b : group) {
			b.setColor(ColorFactory.EMPTY_COLOR);
			animatorsToPlay.add(ObjectAnimator.ofFloat(b, "alpha", 1.f, 0.f));
		}
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorsToPlay);
		animatorSet.setDuration(0);
		animatorSet.start();
	}
	
	/**
	 * Moves each column right by its shift, working from the right so each target slot has already
	 * been moved on or gathered. The last column is skipped because no cleared column can lie to
	 * its right. Vacated slots are set to null, and fillColumns refills them.
	 */
	private void shiftRight(final int[] shifts) {
		for (int column = columns - 2; column >= 0; --column) {
			int moves = shifts[column];
			if (moves == 0) {
				continue;
			}
			int newColumn = column + moves;

			for (int i = 0; i < columns; ++i) {
				BubbleView node = bubbles[i][column];
				bubbles[i][newColumn] = node;
				bubbles[i][column] = null;
				ViewPosition vp = positions[i][newColumn];
				node.layout((int) vp.left, (int) vp.top, (int) vp.right, (int) vp.bottom);
				node.bringToFront();
				node.invalidate();
			}
		}
	}

	/**
	 * Depth-first fill: adds the cell, then tries the i+1, j+1, i-1 and j-1 neighbors in that
	 * order. The caller makes sure (i, j) has the color; recursion can go as deep as the group is
	 * large.
	 */
	private void collectGroup(int i, int j, List<BubbleView> group, final int color) {
		group.add(bubbles[i][j]);

		if (i < columns-1) {
			floodCollect(i + 1, j, group, color);
		}
		if (j < columns-1) {
			floodCollect(i, j + 1, group, color);
		}
		if (i > 0) {
			floodCollect(i - 1, j, group, color);
		}
		if (j > 0) {
			floodCollect(i, j - 1, group, color);
		}
	}
	
	/**
	 * True if any of the up to four orthogonal neighbors has the same color as (i, j), EMPTY_COLOR
	 * included, so callers rule out empty cells first; diagonal cells do not count.
	 */
	public boolean hasNeighbor(int i, int j) {
		int currentColor = bubbles[i][j].getColor();
		
		if (i < columns-1) {
			int color = bubbles[i + 1][j].getColor();
			if (color == currentColor) {
				return true;
			}
		}
		if (j < columns-1) {
			int color = bubbles[i][j + 1].getColor();
			if (color == currentColor) {
				return true;
			}
		}
		if (i > 0) {
			int color = bubbles[i - 1][j].getColor();
			if (color == currentColor) {
				return true;
			}
		}
		if (j > 0) {
			int color = bubbles[i][j - 1].getColor();
			if (color == currentColor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Places the views in the new locations, then drops the columns that have to be cleared.
	 */
	private void placeThenDrop(Map<BubbleView, ViewPosition> newPositions, List<Integer> columnsToRemove) {
		for(Entry<BubbleView, ViewPosition> entry : newPositions.entrySet()){
			View a = entry.getKey();
			ViewPosition value = entry.getValue();
			a.layout((int) value.left, (int) value.top, (int) value.right, (int) value.bottom);
		}
		if (columnsToRemove.size() > 0) {
			dropAfterClear(columnsToRemove);
		}else{
			inputLock = 0;
			finishTurn();
		}
	}

	/**
	 * Shows the colors from after the last selection and saves the current ones in undoState.
	 */
	public void redo() {
		for (int row = 0; row < columns; ++row) {
			for (int col = 0; col < columns; ++col) {
				BubbleView bubble = bubbles[row][col];
				undoState[row][col] = bubble.getColor();
				bubble.setColor(redoState[row][col]);
				bubble.invalidate();
				if(animated)
					fadeInInstant(bubble);
			}
		}
	}
	
	@TargetApi(11)
	private void animateFillIn(final BubbleView[][] removed, int columnsToAdd, int movesDuration) {
		AnimatorSet animatorSet;
		animatorSet = new AnimatorSet();
		List<Animator> animatorsToPlay = new ArrayList<Animator>();
		ColorFactory generator = ColorFactory.getInstance();
		BubbleView node;
		for (int i = 0; i < columnsToAdd; ++i) {
			for (int row = 0; row < columns; ++row) {
				node = removed[row][i];
				bubbles[row][i] = node;
				node.setColor(generator.nextColor());
				node.invalidate();
				node.bringToFront();
				
				animatorsToPlay.add(ObjectAnimator.ofFloat(node, "alpha", 1.f));
			}
		}
		//as long as the column shift, starting halfway through it
		final int extraWaitTime = movesDuration*200+200;
		// With a largest shift of 2 the fill-in waits 300 ms and then runs 600 ms, the same length
		// as the 600 ms column slide.
		animatorSet.playTogether(animatorsToPlay);
		animatorSet.setStartDelay(extraWaitTime/2);
		animatorSet.setDuration(extraWaitTime);

		animatorSet.addListener(new AnimatorListener() {	
			@Override
			public void onAnimationStart(Animator arg0) {}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				inputLock = 0;
				finishTurn();
			}
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
		animatorSet.start();
	}
	
	@TargetApi(11)
	private void fadeInSmooth(BubbleView bubble) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(bubble, "alpha", 0.f, 1.f);
		animator.setDuration(0);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
	}
	
	/**
	 * Reads the "colors" preference, 5 when unset, into the shared ColorFactory. init calls it
	 * before it creates any BubbleView.
	 */
	private void loadColorCount(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	int colors = 5;
    	//prefs can be null
    	if(prefs != null)
    		colors = prefs.getInt("colors", 5);
		ColorFactory.getInstance().setColorCount(colors);
	}

	/**
	 * The gathered views fill columns 0 to columnsToAdd - 1, exactly the slots shiftRight left
	 * null, and become visible with new colors; this ends the turn on the instant path.
	 */
	private void fillColumns(final BubbleView[][] removed, int columnsToAdd) {
		BubbleView node;
		ColorFactory generator = ColorFactory.getInstance();
		for (int i = 0; i < columnsToAdd; ++i) {
			for (int row = 0; row < columns; ++row) {
				node = removed[row][i];
				bubbles[row][i] = node;
				node.setColor(generator.nextColor());
				node.invalidate();
				ViewHelper.setAlpha(node, 1);
			}
		}
		
		inputLock = 0;
		finishTurn();
	}

	@TargetApi(11)
	private int shiftAnimated(final int[] shifts) {
		int maxShift = 0;
		for(int shift : shifts){
			if(shift > maxShift)
				maxShift = shift;
		}

		for (int column = columns - 2; column >= 0; --column) {
			int moves = shifts[column];
			if (moves == 0) {
				continue;
			}
			int newColumn = column + moves;

			for (int i = 0; i < columns; ++i) {
				BubbleView node = bubbles[i][column];
				bubbles[i][newColumn] = node;
				bubbles[i][column] = null;
				ViewPosition vp = positions[i][newColumn];
				node.bringToFront();
				
				
				ObjectAnimator translation = ObjectAnimator.ofFloat(node, "x", vp.left);
				translation.setInterpolator(new AccelerateDecelerateInterpolator());
				translation.setDuration(maxShift*200+200);
				translation.start();
			}			
		}
		return maxShift;
	}
	
	/**Returns true when no two adjacent non-empty bubbles on the board share a color*/
	public boolean isStuck() {
		
		// Uses bubbles.length for both dimensions, which relies on the grid being square.
		for (int column = 0; column < bubbles.length; ++column) {
			for (int row = 0; row < bubbles.length; ++row) {
				if (bubbles[row][column].getColor() != ColorFactory.EMPTY_COLOR) {
					if (hasNeighbor(row, column)) {
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	@TargetApi(11)
	private void fadeInInstant(BubbleView bubble) {
        ObjectAnimator a = ObjectAnimator.ofFloat(bubble, "alpha", 0.f, 1.f);
        a.setDuration(0);
        a.start();
	}

	private void notifyColumnsCleared(int count) {
		if(listener != null){
			listener.onColumnsCleared(count);
		}
	}

	/**
	 * Used by the constructor and by reset. undoState and redoState start equal to the initial
	 * colors, so an undo before any move leaves the board unchanged.
	 */
	private void init(Context ctx) {
		loadColorCount(ctx);
		inputLock = 0;
		layoutPending = true;
		if(ctx instanceof BubblesListener){
			listener = (BubblesListener)ctx;
		}
		
		animated = Build.VERSION.SDK_INT >= 11;
		
		undoState = new int[columns][columns];
		redoState = new int[columns][columns];
		bubbles = new BubbleView[columns][columns];
		for (int i = 0; i < columns; ++i) {
			for (int j = 0; j < columns; ++j) {
				BubbleView bubble = new BubbleView(ctx);
				addView(bubble);
				bubbles[i][j] = bubble;
				int color = bubble.getColor();
				undoState[i][j] = color;
				redoState[i][j] = color;
			}
		}
	}
}
