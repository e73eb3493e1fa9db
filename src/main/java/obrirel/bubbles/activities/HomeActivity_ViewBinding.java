/*
 * Connects HomeActivity's view fields to the views in the source layout and sends clicks on the
 * start button and on the help, settings and high-score views to the matching On...Click methods.
 * The constructor looks up each required view by id and type. It keeps the four clickable views so
 * that unbind can remove their listeners. unbind nulls every field it set and clears those
 * listeners. Because target is nulled on the first call, a second call throws
 * IllegalStateException.
 */
package obrirel.bubbles.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obrirel.bubbles.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners after the activity's
   * fields are cleared.
   */
  private View startGameView;

  private View helpView;

  private View settingsView;

  private View highscoresView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, because the same instance
    // is cast into the field and then given the listener.
    View view;
    target.mGame1 = Utils.findRequiredViewAsType(source, R.id.game1, "field 'mGame1'", LinearLayout.class);
    target.mGame2 = Utils.findRequiredViewAsType(source, R.id.game2, "field 'mGame2'", LinearLayout.class);
    // The description names the field and the click method tied to this id.
    view = Utils.findRequiredView(source, R.id.startGameButton, "field 'mStartGameButton' and method 'OnStartGameClick'");
    target.mStartGameButton = Utils.castView(view, R.id.startGameButton, "field 'mStartGameButton'", Button.class);
    startGameView = view;
    // DebouncingOnClickListener calls doClick, which hands the click to OnStartGameClick so the
    // selected mode starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnStartGameClick();
      }
    });
    // onTouch in HomeActivity compares against R.id.normalGame and R.id.timedGame, the ids bound
    // here to mNormalGameIcon and mTimedGameIcon.
    target.mNormalGameIcon = Utils.findRequiredViewAsType(source, R.id.normalGame, "field 'mNormalGameIcon'", ImageView.class);
    target.mTimedGameIcon = Utils.findRequiredViewAsType(source, R.id.timedGame, "field 'mTimedGameIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'OnHelpClick'");
    target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'mSettings' and method 'OnSettingsClick'");
    target.mSettings = Utils.castView(view, R.id.settings, "field 'mSettings'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.highscores, "field 'mHighscores' and method 'OnHighscoresClick'");
    target.mHighscores = Utils.castView(view, R.id.highscores, "field 'mHighscores'", TextView.class);
    highscoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnHighscoresClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field cleared before anything else, so any later call
    // fails the null check.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGame1 = null;
    target.mGame2 = null;
    target.mStartGameButton = null;
    target.mNormalGameIcon = null;
    target.mTimedGameIcon = null;
    target.mHelp = null;
    target.mSettings = null;
    target.mHighscores = null;

    // The stored views still hold the listeners after the activity's fields are nulled, so the
    // listeners are removed through them.
    startGameView.setOnClickListener(null);
    startGameView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    highscoresView.setOnClickListener(null);
    highscoresView = null;
  }
}
