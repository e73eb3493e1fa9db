package obrirel.bubbles.activities.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the annotated fields from the inflated layout. findRequiredViewAsType throws if a view
 * is absent or of another type.
 */
public class ChallengeGameOverviewActivity_ViewBinding implements Unbinder {
  private ChallengeGameOverviewActivity target;

  public ChallengeGameOverviewActivity_ViewBinding(ChallengeGameOverviewActivity target,
      View source) {
    this.target = target;

    target.mBtnPlayNextLevel = Utils.findRequiredViewAsType(source, 2131230845, "field 'mBtnPlayNextLevel'", Button.class);
    target.mTxtCurrentLevel = Utils.findRequiredViewAsType(source, 2131230781, "field 'mTxtCurrentLevel'", TextView.class);
    target.mTxtNumberOfLevels = Utils.findRequiredViewAsType(source, 2131230824, "field 'mTxtNumberOfLevels'", TextView.class);
  }

  @Override
  public void unbind() {
    ChallengeGameOverviewActivity target = this.target;
    // A second unbind is rejected, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so it can no longer be reached through this binding.
    this.target = null;

    target.mBtnPlayNextLevel = null;
    target.mTxtCurrentLevel = null;
    target.mTxtNumberOfLevels = null;
  }
}
