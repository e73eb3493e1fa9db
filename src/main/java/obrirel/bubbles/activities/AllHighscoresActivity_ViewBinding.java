package obrirel.bubbles.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obrirel.bubbles.R;
import obrirel.bubbles.util.PagerSlidingTabStrip;

public class AllHighscoresActivity_ViewBinding implements Unbinder {
  private AllHighscoresActivity target;

  /**
   * Fills the tab strip and pager by id. bind must run after setContentView so both views exist.
   */
  public AllHighscoresActivity_ViewBinding(AllHighscoresActivity target, View source) {
    this.target = target;

    target.tabs = Utils.a(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.a(source, R.id.pager, "field 'pager'", ViewPager.class);
  }
}
