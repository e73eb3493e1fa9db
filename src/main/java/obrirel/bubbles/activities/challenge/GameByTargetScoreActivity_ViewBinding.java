/*
 * Generated ButterKnife binding for the target-score level. The superclass binds the shared game
 * views, then the countdown label is found by id, type-checked and assigned to mTimeView.
 */
package obrirel.bubbles.activities.challenge;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import obrirel.bubbles.R;
import obrirel.bubbles.activities.BaseGameActivity_ViewBinding;

public class GameByTargetScoreActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private GameByTargetScoreActivity target;

  public GameByTargetScoreActivity_ViewBinding(GameByTargetScoreActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
  }
}
