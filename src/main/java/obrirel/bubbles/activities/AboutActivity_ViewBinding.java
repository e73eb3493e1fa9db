/*
 * Binding that fills AboutActivity's three view fields from the layout by id and clears them again
 * on unbind.
 */
package obrirel.bubbles.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obrirel.bubbles.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.button = Utils.findRequiredViewAsType(source, R.id.about_button_back, "field 'button'", Button.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.about_txt_version, "field 'version'", TextView.class);
    target.developer = Utils.findRequiredViewAsType(source, R.id.about_txt_name, "field 'developer'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.version = null;
    target.developer = null;
  }
}
