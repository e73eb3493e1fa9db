package obrirel.bubbles.views;

/**
 * Callbacks for changes to the bubble grid. Row and col index the grid; a popped group reports its
 * color and size, a move the number of columns it emptied.
 */
public interface BubblesListener{
    public void onBubblesChanged(int row, int col, BubbleView[][] bubbles);
    public void onBubblesCleared();
    public void onBubbleClicked(int row, int col);
    public void onGroupPopped(int color, int size);
    public void onColumnsCleared(int count);
}
