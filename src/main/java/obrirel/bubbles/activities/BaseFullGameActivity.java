package obrirel.bubbles.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import obrirel.bubbles.R;
import obrirel.bubbles.dal.DatabaseContext;
import obrirel.bubbles.dal.ScoresRepository;
import obrirel.bubbles.dal.SettingsRepository;
import obrirel.bubbles.models.GameSettings;
import obrirel.bubbles.models.Score;

import java.util.List;

/**
 * Adds score saving on top of the game. Each game type keeps at most ten scores, and a new score
 * enters a full list only by beating the tenth.
 */
public abstract class BaseFullGameActivity extends BaseGameActivity {
    private static int HIGHSCORES_REQUEST_CODE = 2;
    private static int MAX_HIGHSCORES = 10;

    protected abstract ScoresRepository createScoresRepository(DatabaseContext dbContext);

    protected abstract int getGameType();

    /*
        Opens the highscores list for this game type.
     */
    private void showHighscores() {
        // start an activity to show the saved highscores
        final Intent intent = new Intent(this, GameHighscoresActivity.class);
        final int gameType = getGameType();
        intent.putExtra("GameType", gameType);

        // The result comes back to onActivityResult, which starts a new game.
        startActivityForResult(intent, HIGHSCORES_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK resets the game. GameHighscoresActivity sets it on every finish.
        if (resultCode == RESULT_OK) {
            if (requestCode == HIGHSCORES_REQUEST_CODE)
                resetGame();
        }
    }

    @Override
    public void onBubblesCleared() {
        // the game is over: offer to save the score if it makes the list of top scores

        final DatabaseContext dbContext = new DatabaseContext(this);

        final ScoresRepository scoresRepository = createScoresRepository(dbContext);

        // While fewer than ten scores exist, any score is saved, even 0.
        if (scoresRepository.getScoreCount() < MAX_HIGHSCORES) {
            // There is room on the highscores board - proceed to request user name and save the score.
            showNameDialog(dbContext.settings, scoresRepository, null);
        } else {
            // all list spots are taken - is this score worthy of being saved?
            List<Score> scores = scoresRepository.getAllScores();
            // Index 9 is the entry compared and replaced, so this relies on getAllScores placing
            // the lowest of ten scores there.
            final Score lowestScore = scores.get(MAX_HIGHSCORES - 1);
            // A score equal to that one is not saved.
            if (mScore > lowestScore.getValue()) {
                // this replaces the lowest score.
                showNameDialog(dbContext.settings, scoresRepository, lowestScore);
            } else {
                // did not make the cut - display game over.
                showGameOver();
            }
        }
    }

    /**
     * oldScore is the entry to remove, or null when the list still has room.
     */
    private void showNameDialog(final SettingsRepository settingsRepository, final ScoresRepository scoresRepository, final Score oldScore) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        View layout = getLayoutInflater().inflate(R.layout.game_name_dialog, null);
        final EditText input = (EditText) layout.findViewById(R.id.game_name_input);

        // get settings from db.
        final GameSettings settings = settingsRepository.getSettings();

        // With no stored settings, the name box starts empty.
        if (settings != null) {
            // transfer name to the dialog edit box.
            input.setText(settings.getName());
        }

        dialog.setView(layout);
        dialog.setTitle(getString(R.string.txt_game_over));
        dialog.setMessage(getString(R.string.txt_game_over_msg, mScore));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.txt_game_more), new DialogInterface.OnClickListener() {
            @SuppressWarnings("deprecation")
            public void onClick(DialogInterface dialog, int which) {
                // if necessary, delete the score this one replaces.
                if (oldScore != null) {
                    // Deleting before adding keeps a full list at ten entries.
                    scoresRepository.deleteScore(oldScore.getId());
                }

                // get the name
                final String name = input.getText().toString();

                // add the new score to the db.
                final Score score = new Score(name, mScore);
                scoresRepository.addScore(score);

                // save, or update, the name in the settings.
                // The first save stores the name, and later saves overwrite it. Either way the
                // dialog offers that name next time.
                if (settings == null)
                    settingsRepository.saveSettings(new GameSettings(name));
                else {
                    settings.setName(name);
                    settingsRepository.updateSettings(settings);
                }

                showHighscores();
            }
        });

        // The dialog cannot be dismissed, so the only way out saves the score and opens the list.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // show it
        dialog.show();
    }
}
