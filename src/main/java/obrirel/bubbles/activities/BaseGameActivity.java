/*
 * Abstract game screen that wires the undo, redo and new-game buttons, keeps the running score and
 * reacts to board callbacks from BubblesListener. Subclasses supply the layout through
 * getLayoutId, and it must contain every view the binding requires. Each popped group adds its
 * points and is remembered as the last move, which undo subtracts and redo adds back, so only one
 * step can be undone. The new-game confirmation and the game-over dialog both end in resetGame.
 */
package obrirel.bubbles.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import obrirel.bubbles.R;
import obrirel.bubbles.general.ScoreManager;
import obrirel.bubbles.util.Typefaces;
import obrirel.bubbles.util.TypefacesCache;
import obrirel.bubbles.views.BubbleView;
import obrirel.bubbles.views.BubblesListener;
import obrirel.bubbles.views.GameLayout;

/**
 * This is the activity that provides the game view and initiates scoring of a game.
 */
public abstract class BaseGameActivity extends BaseActivity implements View.OnClickListener, BubblesListener {
    /**
     * ButterKnife fills these through the generated binding, so they must not be private.
     */
    ImageView mUndo;
    ImageView mRedo;
    ImageView mNewGame;
    GameLayout mGameLayout;
    TextView mScoreView;

    /**
     * Protected so subclasses can read it when deciding whether, and what, to save as a highscore.
     */
    protected int mScore;
    /**
     * True until the board first reports a change. While it is true, undo is blocked on a fresh
     * board.
     */
    private boolean mIsNewGame;
    /**
     * Holds only the points of the most recent popped group, and both undo and redo use this one
     * value.
     */
    private int mLastMoveScore;

    /**
     * %-7s left-aligns the score in seven characters so the text width stays steady. For example,
     * 42 becomes "42" followed by five spaces.
     */
    private void updateScoreView() {
        if (mScoreView != null)
            mScoreView.setText(String.format("%-7s", mScore));
    }

    // Sets up the game views, buttons and fonts.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        mIsNewGame = true;
        mScore = 0;

        //Undo Button
        mUndo.setOnClickListener(this);
        //Redo Button
        mRedo.setOnClickListener(this);

        mNewGame.setOnClickListener(this);

        updateScoreView();

        // With false, default preference values are written only if they were never applied
        // before, so later user choices are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences , false);
        initViews();
    }

    private void initViews() {
        // apply fonts
        applyFonts();
        // apply title font
        applyTypeface();
    }

    private void applyFonts() {
        Typeface tf = TypefacesCache.get(this, Typefaces.TEXT_FONT);

        // apply font
        TextView[] views = new TextView[]{
                (TextView) findViewById(R.id.info_label),
                (TextView) findViewById(R.id.scoreView),
                (TextView) findViewById(R.id.score_label)
        };
        // The null checks let a subclass layout leave out any of these labels.
        for (TextView tv : views) {
            if (tv != null)
                tv.setTypeface(tf);
        }
    }

    @Override
    public void onColumnsCleared(int count) {
        // do nothing
    }

    @Override
    public void onBubblesChanged(int row, int col, BubbleView[][] bubbles) {
        // Any board change opens a new undo step, so undo is shown and redo is hidden.
        mIsNewGame = false;
        mUndo.setVisibility(View.VISIBLE);
        mRedo.setVisibility(View.GONE);
    }

    @Override
    public void onBubbleClicked(int row, int col) {
        // do nothing
    }

    @Override
    public void onGroupPopped(int color, int size) {
        mLastMoveScore = ScoreManager.calculateScore(size);
        // Updated before the view refresh so the displayed total includes this group.
        mScore += mLastMoveScore;
        updateScoreView();
    }

    public void undo() {
        mGameLayout.undo();
        // For example, a score of 120 after a 20-point pop becomes 100 on undo and 120 again on
        // redo.
        mScore -= mLastMoveScore;
        updateScoreView();
    }

    public void redo() {
        mGameLayout.redo();
        mScore += mLastMoveScore;
        updateScoreView();
    }

    protected void showGameOver() {
        showMessageDialog(R.string.txt_game_over);
    }

    /**
     * Undo stays visible, but mIsNewGame blocks it until the board changes. mLastMoveScore is
     * zeroed so no old points carry into the new game.
     */
    protected void resetGame() {
        mGameLayout.reset();
        mUndo.setVisibility(View.VISIBLE);
        mRedo.setVisibility(View.GONE);

        mIsNewGame = true;
        mLastMoveScore = 0;
        mScore = 0;
        updateScoreView();
    }


    @Override
    public void onClick(View view) {
        if (view == mUndo) {
            // On a fresh board a tap on undo does nothing, and the buttons stay as they are.
            if (!mIsNewGame) {
                undo();
                mUndo.setVisibility(View.GONE);
                mRedo.setVisibility(View.VISIBLE);
            }
        } else if (view == mRedo) {
            // Redo is only reachable after an undo, since that is the only time its button is made
            // visible.
            redo();
            mUndo.setVisibility(View.VISIBLE);
            mRedo.setVisibility(View.GONE);
        } else if (view == mNewGame) {
            // The game resets only when the player confirms, in showConfirmDialog.
            showConfirmDialog(R.string.txt_game_reset, R.string.txt_game_reset_msg, R.string.txt_exit_yes, R.string.txt_exit_no);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish, so BaseActivity's exit animation plays instead of the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish the activity.
            finish();
            // overriding default behavior
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /*
        Rebuilds the game views when the activity is restarted.
     */
    @Override
    protected void onRestart() {
        // onRestart runs when the activity comes back after being stopped, not on its first
        // creation.
        super.onRestart();
        mGameLayout.recreateViews();
    }

    /*
        Layout resource used as this game's content view.
     */
    abstract protected int getLayoutId();

    /**
     * Only the positive button resets the game, and the negative button just closes the dialog.
     */
    private void showConfirmDialog(int titleId, int messageId, int positiveId, int negativeId) {
        new AlertDialog.Builder(BaseGameActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(positiveId, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do the action
                        resetGame();
                    }
                })
                .setNegativeButton(negativeId, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // do nothing
                    }
                })
                .show();
    }

    /**
     * It cannot be canceled by back or an outside touch, so the only way out is OK, which resets
     * the game.
     */
    @SuppressWarnings("deprecation")
    protected void showMessageDialog(int explanationId) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.setView(getLayoutInflater().inflate(R.layout.game_ok_dialog, null));

        dialog.setTitle(getString(explanationId));
        // The message is built while mScore still holds the final score, since resetGame runs only
        // after OK.
        dialog.setMessage(getString(R.string.txt_game_over_msg, mScore));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.txt_game_over_ok), new DialogInterface.OnClickListener() {
            @SuppressWarnings("deprecation")
            public void onClick(DialogInterface dialog, int which) {
                // do the action
                resetGame();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // show it
        dialog.show();
    }
}
