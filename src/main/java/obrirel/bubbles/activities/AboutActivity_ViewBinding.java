package obrirel.bubbles.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obrirel.bubbles.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Runs when bind is called, so source must already hold views with these three ids.
   */
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.button = Utils.a(source, R.id.about_button_back, "field 'button'", Button.class);
    target.version = Utils.a(source, R.id.about_txt_version, "field 'version'", TextView.class);
    target.developer = Utils.a(source, R.id.about_txt_name, "field 'developer'", TextView.class);
  }
}
