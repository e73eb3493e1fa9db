/*
 * Generated ButterKnife binding for the column-count level. After the superclass binds the shared
 * game views, it looks up the columns_destroyed label and assigns it, failing at bind time if the
 * view is missing or is not a TextView.
 */
package obrirel.bubbles.activities.challenge;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import obrirel.bubbles.R;
import obrirel.bubbles.activities.BaseGameActivity_ViewBinding;

public class GameByColumnsToDestroyActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private GameByColumnsToDestroyActivity target;

  public GameByColumnsToDestroyActivity_ViewBinding(GameByColumnsToDestroyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtColumnsDestroyed = Utils.findRequiredViewAsType(source, R.id.columns_destroyed, "field 'txtColumnsDestroyed'", TextView.class);
  }
}
