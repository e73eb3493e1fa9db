/*
 * Binds TimedGameActivity's countdown text and its label from the source layout, after handing
 * target and source to BaseGameActivity_ViewBinding.
 */
package obrirel.bubbles.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import obrirel.bubbles.R;

public class TimedGameActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private TimedGameActivity target;

  public TimedGameActivity_ViewBinding(TimedGameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.timeLabel, "field 'mTimeLabel'", TextView.class);
  }
}
