/*
 * Runs challenge mode as a fixed sequence of levels played one at a time. onCreate builds the
 * level list and wires the play button, which picks the level at the 1-based currentLevel, chooses
 * the game activity by the level's type and sends the level itself as the "GameSettings" extra.
 * When that activity returns RESULT_OK with "level_completed" set, onActivityResult moves
 * currentLevel on by one and updates its label. ButterKnife.bind must fill the view fields before
 * onCreate writes to them.
 */
package obrirel.bubbles.activities.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import obrirel.bubbles.R;
import obrirel.bubbles.activities.BaseActivity;
import obrirel.bubbles.models.gameTypes.BaseGameType;
import obrirel.bubbles.models.gameTypes.ColumnGame;
import obrirel.bubbles.models.gameTypes.QuantitiesGame;
import obrirel.bubbles.models.gameTypes.ScoreGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Challenge activity where all game levels are presented.
 */

public class ChallengeGameOverviewActivity extends BaseActivity {

    /**
     * Request code sent with every level launch; onActivityResult ignores results that carry any
     * other code.
     */
    private static int requestCode = 1;

    /**
     * Levels in play order, so index i holds the level shown to the user as level i + 1.
     */
    private List<BaseGameType> levels;
    /**
     * Runs from 1 to levels.size(), and the play button reads levels.get(currentLevel - 1).
     */
    private int currentLevel;

    /**
     * Package-private rather than private because the generated binding class assigns these fields
     * directly.
     */
    Button mBtnPlayNextLevel;
    TextView mTxtCurrentLevel;
    TextView mTxtNumberOfLevels;

    /**
     * All game levels for challenge mode.
     */
    private void createLevels() {
        // The order here is the play order, and the count sets the "Number of levels" label.
        levels.add(new ScoreGame(-1, 500));
        levels.add(new ScoreGame(60, 500));
        levels.add(new ColumnGame(5));
        levels.add(new QuantitiesGame(10, 10, 10, 10, 10));
        levels.add(new ScoreGame(60, 1000));
    }

    /**
     * Activity listens to children activities and continues to next level if the level was completed.
     * @param requestCode Activity which was clicked and started.
     * @param resultCode Result of activity with note of challenge completed.
     * @param data Returned data from child activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getBooleanExtra("level_completed", false)) {
                    // Stops at the last level: with five levels, finishing level 5 leaves
                    // currentLevel at 5, so the button replays it. Finishing level 2 gives 3, and
                    // the next click loads levels.get(2).
                    if (currentLevel < levels.size()) {
                        currentLevel++;
                        mTxtCurrentLevel.setText("Current level: " + currentLevel);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_overview);
        ButterKnife.bind(this);

        final Activity activity = this;
        currentLevel = 1;
        levels = new ArrayList<>();
        createLevels();

        mTxtCurrentLevel.setText("Current level: " + currentLevel);
        mTxtNumberOfLevels.setText("Number of levels: " + levels.size());
        mBtnPlayNextLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseGameType level = levels.get(currentLevel - 1);
                Intent intent = null;
                if (level instanceof ScoreGame) {
                    intent = new Intent(activity, GameByTargetScoreActivity.class);
                } else if (level instanceof ColumnGame) {
                    intent = new Intent(activity, GameByColumnsToDestroyActivity.class);
                } else if (level instanceof QuantitiesGame) {
                    intent = new Intent(activity, GameByColorQuantitiesActivity.class);
                }
                // The child activity casts this extra back to its own settings type, so the type
                // checked above must match the activity chosen.
                intent.putExtra("GameSettings", level);
                startActivityForResultAnimated(intent, requestCode);
            }
        });
        applyTypeface();
    }

    /**
     * Back key closes the overview.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
