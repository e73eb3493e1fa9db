/*
 * Binding that fills the tab strip and pager fields of AllHighscoresActivity by id and nulls them
 * on unbind.
 */
package obrirel.bubbles.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import obrirel.bubbles.R;

public class AllHighscoresActivity_ViewBinding implements Unbinder {
  private AllHighscoresActivity target;

  public AllHighscoresActivity_ViewBinding(AllHighscoresActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllHighscoresActivity target = this.target;
    // Unbinding twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
