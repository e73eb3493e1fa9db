package obrirel.bubbles.activities.challenge;

import android.os.Bundle;
import android.widget.TextView;

import obrirel.bubbles.R;
import obrirel.bubbles.models.gameTypes.ColumnGame;

/**
 Challenge level won by destroying a given number of columns.
 */

public class GameByColumnsToDestroyActivity extends BaseChallengeGameActivity {

    TextView txtColumnsDestroyed;

    private ColumnGame settings;
    private int columnsDestroyed;
    /**
     * Columns from the most recent move, kept so undo and redo can subtract or re-add them.
     */
    private int pendingColumns;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_challenge_columns;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = (ColumnGame) getIntent().getSerializableExtra("GameSettings");
        columnsDestroyed = 0;
        pendingColumns = 0;
        txtColumnsDestroyed.setText(columnsDestroyed + " / " + settings.columns);
    }

    /**
     * Counts the columns destroyed by the last move and remembers them for undo and redo.
     * @param count Number of columns destroyed by the move.
     */
    @Override
    public void onColumnsCleared(int count) {
        columnsDestroyed += count;
        // Overwritten rather than added, so only the last move is remembered.
        pendingColumns = count;
        txtColumnsDestroyed.setText(columnsDestroyed + " / " + settings.columns);
    }

    /**
     * User clicked on a bubble. Clears the columns remembered for the last move.
     * @param row of clicked bubble.
     * @param col of clicked bubble.
     */
    @Override
    public void onBubbleClicked(int row, int col) {
        super.onBubbleClicked(row, col);
        // Cleared after the base click handling, so an undo before the next onColumnsCleared
        // changes nothing.
        pendingColumns = 0;
    }

    /**
     * User clicked on undo move. Subtract the columns destroyed by the last move.
     */
    @Override
    public void undo() {
        // The counter and label are adjusted before the base undo runs.
        columnsDestroyed -= pendingColumns;
        txtColumnsDestroyed.setText(columnsDestroyed + " / " + settings.columns);
        super.undo();
    }

    /**
     * User clicked on redo move. Add the columns destroyed by the last move again.
     */
    @Override
    public void redo() {
        columnsDestroyed += pendingColumns;
        txtColumnsDestroyed.setText(columnsDestroyed + " / " + settings.columns);
        super.redo();
    }

    /**
     * User clicked on restart board. Restart the destroyed columns counter.
     */
    @Override
    protected void resetGame() {
        columnsDestroyed = 0;
        txtColumnsDestroyed.setText(columnsDestroyed + " / " + settings.columns);
        super.resetGame();
    }

    /**
     * Check if game level requirements fulfilled and if can continue to next level.
     * @return if current destroyed columns are same as given game challenge.
     */
    @Override
    boolean isLevelCompleted() {
        // Completion needs an exact match with settings.columns.
        return columnsDestroyed == settings.columns;
    }
}
