/*
 * Binding that fills BaseGameActivity's five view fields from the layout by id and nulls them on
 * unbind.
 */
package obrirel.bubbles.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obrirel.bubbles.R;
import obrirel.bubbles.views.GameLayout;

public class BaseGameActivity_ViewBinding implements Unbinder {
  private BaseGameActivity target;

  public BaseGameActivity_ViewBinding(BaseGameActivity target, View source) {
    this.target = target;

    target.mUndo = Utils.findRequiredViewAsType(source, R.id.undo, "field 'mUndo'", ImageView.class);
    target.mRedo = Utils.findRequiredViewAsType(source, R.id.redo, "field 'mRedo'", ImageView.class);
    target.mNewGame = Utils.findRequiredViewAsType(source, R.id.new_game, "field 'mNewGame'", ImageView.class);
    // The layout must contain a GameLayout with id game_layout, or binding throws here.
    target.mGameLayout = Utils.findRequiredViewAsType(source, R.id.game_layout, "field 'mGameLayout'", GameLayout.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.scoreView, "field 'mScoreView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseGameActivity target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUndo = null;
    target.mRedo = null;
    target.mNewGame = null;
    target.mGameLayout = null;
    target.mScoreView = null;
  }
}
