/*
 * Challenge level won by popping set numbers of green, red, yellow, light-blue and purple bubbles.
 * onCreate reads the QuantitiesGame sent by the overview, and resetCounters then shows "0 /
 * target" for each colour. Each popped group goes to onGroupPopped, which adds to that colour's
 * counter capped at its target. isLevelCompleted, checked by the base class after each board
 * change, succeeds once every counter equals its target. resetGame zeroes the counters along with
 * the board.
 */
package obrirel.bubbles.activities.challenge;

import android.os.Bundle;
import android.widget.TextView;

import obrirel.bubbles.R;
import obrirel.bubbles.models.gameTypes.QuantitiesGame;
import obrirel.bubbles.util.ColorFactory;

public class GameByColorQuantitiesActivity extends BaseChallengeGameActivity {
    private QuantitiesGame settings;

    /**
     * Each counter stays between 0 and the matching target in settings, which lets
     * isLevelCompleted test with plain equality.
     */
    private int greenDestroyed;
    private int redDestroyed;
    private int yellowDestroyed;
    private int blueDestroyed;
    private int purpleDestroyed;

    /**
     * Labels in "destroyed / target" form, one per colour, assigned by the binding class.
     */
    TextView txtGreenDestroyed;
    TextView txtRedDestroyed;
    TextView txtYellowDestroyed;
    TextView txtBlueDestroyed;
    TextView txtPurpleDestroyed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_challenge_quantities;
    }

    /**
     * Resets destroyed counters and their labels. Used on activity start and reset of current level.
     */
    private void resetCounters() {
        greenDestroyed = 0;
        redDestroyed = 0;
        yellowDestroyed = 0;
        blueDestroyed = 0;
        purpleDestroyed = 0;

        txtGreenDestroyed.setText(greenDestroyed + " / " + settings.green);
        txtRedDestroyed.setText(redDestroyed + " / " + settings.red);
        txtYellowDestroyed.setText(yellowDestroyed + " / " + settings.yellow);
        txtBlueDestroyed.setText(blueDestroyed + " / " + settings.blue);
        txtPurpleDestroyed.setText(purpleDestroyed + " / " + settings.purple);
    }

    @Override
    public void onGroupPopped(int color, int size) {
        super.onGroupPopped(color, size);

        // Every colour branch follows one pattern: ignore once the target is reached, add size,
        // then clamp to the target. For example, 8 of 10 plus a group of 5 gives 10, not 13. Colours
        // not listed here are not counted.
        if (color == ColorFactory.GREEN) {
            // A colour whose target is 0 returns here on every pop, so its counter stays at 0 and
            // counts as done from the start.
            if (greenDestroyed == settings.green) {
                return;
            }
            greenDestroyed += size;
            if (greenDestroyed > settings.green) {
                greenDestroyed = settings.green;
            }
            txtGreenDestroyed.setText(greenDestroyed + " / " + settings.green);
        } else if (color == ColorFactory.RED) {
            if (redDestroyed == settings.red) {
                return;
            }
            redDestroyed += size;
            if (redDestroyed > settings.red) {
                redDestroyed = settings.red;
            }
            txtRedDestroyed.setText(redDestroyed + " / " + settings.red);
        } else if (color == ColorFactory.YELLOW) {
            if (yellowDestroyed == settings.yellow) {
                return;
            }
            yellowDestroyed += size;
            if (yellowDestroyed > settings.yellow) {
                yellowDestroyed = settings.yellow;
            }
            txtYellowDestroyed.setText(yellowDestroyed + " / " + settings.yellow);
        } else if (color == ColorFactory.LIGHTBLUE) {
            if (blueDestroyed == settings.blue) {
                return;
            }
            blueDestroyed += size;
            if (blueDestroyed > settings.blue) {
                blueDestroyed = settings.blue;
            }
            txtBlueDestroyed.setText(blueDestroyed + " / " + settings.blue);
        } else if (color == ColorFactory.PURPLE) {
            if (purpleDestroyed == settings.purple) {
                return;
            }
            purpleDestroyed += size;
            if (purpleDestroyed > settings.purple) {
                purpleDestroyed = settings.purple;
            }
            txtPurpleDestroyed.setText(purpleDestroyed + " / " + settings.purple);
        }
    }

    @Override
    protected void resetGame() {
        resetCounters();
        super.resetGame();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds the views through BaseChallengeGameActivity, so the labels exist
        // before resetCounters writes to them.
        super.onCreate(savedInstanceState);
        // This is the same "GameSettings" key the overview puts the level under, and the cast
        // fails if a different game type was sent.
        settings = (QuantitiesGame) getIntent().getSerializableExtra("GameSettings");
        // Must follow the settings read above, since resetCounters reads settings.
        resetCounters();
    }

    /**
     * Validation for game level completed. Return true if all quantities are destroyed.
     * @return if game level completed.
     */
    @Override
    boolean isLevelCompleted() {
        // Because the counters are clamped, reaching a target and passing it in one pop both end
        // at equality. With targets of 10 each, the level completes on the pop that brings the
        // last colour to 10.
        return greenDestroyed == settings.green && redDestroyed == settings.red && yellowDestroyed == settings.yellow && blueDestroyed == settings.blue && purpleDestroyed == settings.purple;
    }
}
