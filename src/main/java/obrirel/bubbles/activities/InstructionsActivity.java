/*
 * Shows the instructions as pages in a ViewPager filled by TestFragmentAdapter, with a
 * CircleIndicator following the current page. Back and the play button both leave through
 * finishWithAnimation, which closes the screen with the transition named in the launching intent.
 * The play button also starts TimedGameActivity.
 */
package obrirel.bubbles.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import obrirel.bubbles.R;
import obrirel.bubbles.general.TestFragmentAdapter;
import obrirel.bubbles.util.Typefaces;
import obrirel.bubbles.util.TypefacesCache;

import me.relex.circleindicator.CircleIndicator;

public class InstructionsActivity extends FragmentActivity {

    // region "Fields and resources"

    TestFragmentAdapter pagerAdapter;

    ViewPager mPager;
    CircleIndicator mIndicator;
    Button mPlay;

    // endregion

    // region "Helpers"

    private void finishWithAnimation() {
        // The "anim id in" and "anim id out" extras choose the exit transition, and the partial
        // slide animations are used when the caller gives none.
        finish();
        int anim_in_id = getIntent().getIntExtra("anim id in", R.anim.slide_out_down_partial);
        int anim_out_id = getIntent().getIntExtra("anim id out", R.anim.slide_in_up_partial);
        // overridePendingTransition comes right after finish so that it applies to this exit.
        overridePendingTransition(anim_in_id, anim_out_id);
    }

    // endregion

    // region "Lifecycle events"

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        ButterKnife.bind(this);
        pagerAdapter = new TestFragmentAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mPager);
        mPlay.setTypeface(TypefacesCache.get(this, Typefaces.PRIMARY));
        final Activity activity = this;
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
                // No time extra is set, so TimedGameActivity reads its default of 0 and runs
                // without a time limit.
                startActivity(new Intent(activity, TimedGameActivity.class));
            }
        });
    }

    // endregion
}
