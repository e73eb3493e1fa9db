/*
 * Generated ButterKnife binding that ButterKnife.bind(this) in the overview activity uses to fill
 * its three view fields from the layout. Each view is looked up by id and type-checked, so a
 * missing or mistyped view fails at bind time rather than later. unbind clears the fields and the
 * stored target.
 */
package obrirel.bubbles.activities.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obrirel.bubbles.R;

public class ChallengeGameOverviewActivity_ViewBinding implements Unbinder {
  private ChallengeGameOverviewActivity target;

  public ChallengeGameOverviewActivity_ViewBinding(ChallengeGameOverviewActivity target,
      View source) {
    this.target = target;

    target.mBtnPlayNextLevel = Utils.findRequiredViewAsType(source, R.id.play_next_level, "field 'mBtnPlayNextLevel'", Button.class);
    target.mTxtCurrentLevel = Utils.findRequiredViewAsType(source, R.id.current_level, "field 'mTxtCurrentLevel'", TextView.class);
    target.mTxtNumberOfLevels = Utils.findRequiredViewAsType(source, R.id.number_of_levels, "field 'mTxtNumberOfLevels'", TextView.class);
  }

  @Override
  public void unbind() {
    ChallengeGameOverviewActivity target = this.target;
    // A second unbind call throws here, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPlayNextLevel = null;
    target.mTxtCurrentLevel = null;
    target.mTxtNumberOfLevels = null;
  }
}
