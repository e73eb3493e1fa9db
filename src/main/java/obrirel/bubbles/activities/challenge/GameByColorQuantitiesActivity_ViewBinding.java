package obrirel.bubbles.activities.challenge;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import obrirel.bubbles.activities.BaseGameActivity_ViewBinding;

/**
 * Binds the five counter labels after the base class binds the shared game views. Each lookup
 * throws if the view is missing or of another type.
 */
public class GameByColorQuantitiesActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private GameByColorQuantitiesActivity target;

  public GameByColorQuantitiesActivity_ViewBinding(GameByColorQuantitiesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtGreenDestroyed = Utils.findRequiredViewAsType(source, 2131230804, "field 'txtGreenDestroyed'", TextView.class);
    target.txtRedDestroyed = Utils.findRequiredViewAsType(source, 2131230858, "field 'txtRedDestroyed'", TextView.class);
    target.txtYellowDestroyed = Utils.findRequiredViewAsType(source, 2131230929, "field 'txtYellowDestroyed'", TextView.class);
    target.txtBlueDestroyed = Utils.findRequiredViewAsType(source, 2131230763, "field 'txtBlueDestroyed'", TextView.class);
    target.txtPurpleDestroyed = Utils.findRequiredViewAsType(source, 2131230855, "field 'txtPurpleDestroyed'", TextView.class);
  }
}
