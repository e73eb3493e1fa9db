/*
 * Tabbed high-score screen. A pager backed by MyPagerAdapter is joined to a sliding tab strip with
 * a green indicator, and the title gets the title font. A back press closes the screen with the
 * animation ids its starter passed in.
 */
package obrirel.bubbles.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import obrirel.bubbles.R;
import obrirel.bubbles.general.MyPagerAdapter;
import obrirel.bubbles.util.Typefaces;
import obrirel.bubbles.util.TypefacesCache;

public class AllHighscoresActivity extends AppCompatActivity {
    PagerSlidingTabStrip tabs;
    ViewPager pager;

    private MyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.amocs_all_highscores_layout);
        ButterKnife.bind(this);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The adapter must be set on the pager before setViewPager, because the strip builds its
        // tabs from the pager's adapter.
        tabs.setViewPager(pager);

        tabs.setIndicatorColor(Color.parseColor("#a1d080"));

        applyTypeface();
    }

    /**
     * Duplicates BaseActivity's version, since this class extends AppCompatActivity rather than
     * BaseActivity.
     */
    protected void applyTypeface() {
        Typeface tf = TypefacesCache.get(this, Typefaces.TITLE_FONT);
        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(tf);
    }

    @Override
    public void onBackPressed() {
        // A starter that passed no animation extras gets scale_in and scale_out, played right
        // after finish.
        finish();

        // apply exit animation
        overridePendingTransition(getIntent().getIntExtra("anim id in", R.anim.scale_in),
                getIntent().getIntExtra("anim id out", R.anim.scale_out));
    }
}
