/*
 * List screen showing the saved scores for the game type passed in the GameType extra, padded to
 * ten rows, with a close button. Every way of closing it reports RESULT_OK, which the game screen
 * uses to reset its board.
 */
package obrirel.bubbles.activities;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import obrirel.bubbles.R;
import obrirel.bubbles.dal.ScoresRepoFactory;
import obrirel.bubbles.general.HighscoresArrayAdapter;
import obrirel.bubbles.models.Score;

import java.util.List;

@SuppressWarnings("deprecation")
public class GameHighscoresActivity extends ListActivity {
    @Override
    public void finish() {

        // Set before super.finish so the result reaches the caller. The close button and the
        // default back press both end here.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to game type 0.
        final int gameType = getIntent().getIntExtra("GameType", 0);

        // Read the saved scores for this specific game
        final List<Score> scores = ScoresRepoFactory.getRepository(this, gameType).getAllScores();

        // pad the list to 10 entries
        for (int x = scores.size(); x < 10; x++)
            scores.add(new Score("", 0));

        // For example, three saved scores get seven blank Score rows with value 0, which gives ten
        // rows.
        final HighscoresArrayAdapter highscores = new HighscoresArrayAdapter(this, scores);
        setListAdapter(highscores);

        setContentView(R.layout.highscore_list);

        final Activity activity = this; // hold a reference to this activity
        // In this layout the close button uses the about_button_back id.
        Button closeButton = (Button) findViewById(R.id.about_button_back);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called on the saved outer reference, because inside the listener this
                // means the listener.
                activity.finish(); // end this activity.
            }
        });
    }
}
