/*
 * Generated ButterKnife binding for the colour-quantities level. The superclass binds the shared
 * game views first, then this constructor looks up the five counter labels by id and type, failing
 * at bind time if one is missing. It also stores the target in its own field.
 */
package obrirel.bubbles.activities.challenge;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import obrirel.bubbles.R;
import obrirel.bubbles.activities.BaseGameActivity_ViewBinding;

public class GameByColorQuantitiesActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private GameByColorQuantitiesActivity target;

  public GameByColorQuantitiesActivity_ViewBinding(GameByColorQuantitiesActivity target,
      View source) {
    // Java requires the superclass call to come first, so the shared fields are bound before the
    // counter labels.
    super(target, source);

    this.target = target;

    target.txtGreenDestroyed = Utils.findRequiredViewAsType(source, R.id.green_destroyed, "field 'txtGreenDestroyed'", TextView.class);
    target.txtRedDestroyed = Utils.findRequiredViewAsType(source, R.id.red_destroyed, "field 'txtRedDestroyed'", TextView.class);
    target.txtYellowDestroyed = Utils.findRequiredViewAsType(source, R.id.yellow_destroyed, "field 'txtYellowDestroyed'", TextView.class);
    target.txtBlueDestroyed = Utils.findRequiredViewAsType(source, R.id.blue_destroyed, "field 'txtBlueDestroyed'", TextView.class);
    target.txtPurpleDestroyed = Utils.findRequiredViewAsType(source, R.id.purple_destroyed, "field 'txtPurpleDestroyed'", TextView.class);
  }
}
