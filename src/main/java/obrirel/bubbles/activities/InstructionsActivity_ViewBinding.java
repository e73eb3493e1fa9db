/*
 * Fills InstructionsActivity's pager, indicator and play-button fields from the source layout,
 * finding each by id and checking its type. The play button is found under R.id.startGameButton.
 * unbind nulls all three fields and throws IllegalStateException on a second call.
 */
package obrirel.bubbles.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obrirel.bubbles.R;

import me.relex.circleindicator.CircleIndicator;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  public InstructionsActivity_ViewBinding(InstructionsActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.startGameButton, "field 'mPlay'", Button.class);
  }

  @Override
  public void unbind() {
    InstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
    target.mPlay = null;
  }
}
