package obrirel.bubbles.views;

/**
 * Callbacks for changes to the bubble grid. Row and col index the grid.
 */
public interface BubblesListener{
    public void onBubblesChanged(int newCount, int totalCount, BubbleView[][] views);
    public void onBubblesCleared();
    public void onBubbleClicked(int row, int col);
    public void onBubbleLongClicked(int row, int col);
    public void onRowSelected(int row);
}
