/*
 * Shared parent for the app's plain activities. Launch helpers store the animation ids the started
 * screen should use when it leaves under "anim id in" and "anim id out", then play an entry
 * transition. finish reads those extras back from its own intent, so each screen leaves with the
 * animation its starter chose. The class also offers an exit confirmation dialog, a one-time
 * slide-in when a view is first laid out, and the title font.
 */
package obrirel.bubbles.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import obrirel.bubbles.R;
import obrirel.bubbles.models.Position;
import obrirel.bubbles.util.AnimHelper;
import obrirel.bubbles.util.Typefaces;
import obrirel.bubbles.util.TypefacesCache;

/**
 * Base activity with transition animations, an exit dialog and the title typeface.
 */
public class BaseActivity extends Activity {
    protected AnimHelper animHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so subclasses must call super.onCreate before using animateOnLayout.
        animHelper = new AnimHelper(this);
    }

    public void startActivityAnimated(Intent intent) {
        // These ids are not played now. The started activity reads them back in its own finish to
        // animate its exit.
        intent.putExtra("anim id in", R.anim.scale_in);
        intent.putExtra("anim id out", R.anim.scale_out);
        startActivity(intent);
        // Must follow startActivity directly to replace the default transition for this launch.
        overridePendingTransition(R.anim.intent_enter, R.anim.intent_exit);
    }

    public void startActivityForResultAnimated(Intent intent, int requestCode) {
        intent.putExtra("anim id in", R.anim.scale_in);
        intent.putExtra("anim id out", R.anim.scale_out);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.intent_enter, R.anim.intent_exit);
    }

    public void animateOnLayout(View view, final Position side) {
        // as soon as the view is laid out, animate it in from the given side

        final View v = view;
        ViewTreeObserver vto = v.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only need to do this the very first time the view is laid out.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // removeGlobalOnLayoutListener is the name used before API 16, and the newer
                    // method does not exist on those devices.
                    v.getViewTreeObserver().removeGlobalOnLayoutListener(this); // Remove the listener so it doesn't get called again.
                } else {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this); // Remove the listener so it doesn't get called again.
                }

                // Any other Position value leaves the view where layout put it, with no animation.
                if (side == Position.Left)
                    animHelper.animateFromLeft(v);
                else if (side == Position.Right)
                    animHelper.animateFromRight(v);
                else if (side == Position.Top)
                    animHelper.animateFromTop(v);
                else if (side == Position.Bottom)
                    animHelper.animateFromBottom(v);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the closing transition is replaced. The back key,
        // dialogs and buttons all end up here.
        applyExitAnimation();
    }

    private void applyExitAnimation() {
        // A screen started without these extras falls back to the reverse intent animations. For
        // example, one launched with startActivityReverseAnimated leaves with scale_in_reverse and
        // scale_out_reverse.
        overridePendingTransition(getIntent().getIntExtra("anim id in", R.anim.intent_enter_reverse),
                getIntent().getIntExtra("anim id out", R.anim.intent_exit_reverse));
    }

    /**
     * Same steps as startActivityAnimated, but with the reversed enter and exit animations.
     */
    public void startActivityReverseAnimated(Intent intent) {
        intent.putExtra("anim id in", R.anim.scale_in_reverse);
        intent.putExtra("anim id out", R.anim.scale_out_reverse);
        startActivity(intent);
        overridePendingTransition(R.anim.intent_enter_reverse, R.anim.intent_exit_reverse);
    }

    /**
     * Only the positive button closes the activity, and it does so through finish so the exit
     * animation plays. The negative button just dismisses the dialog.
     */
    public void showExitDialog() {
        final Activity activity = this; // hold a reference to this activity

        // ask before leaving
        new AlertDialog.Builder(BaseActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.txt_exit)
                .setMessage(R.string.txt_exit_msg)
                .setPositiveButton(R.string.txt_exit_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // end this activity.
                        activity.finish();
                    }

                })
                .setNegativeButton(R.string.txt_exit_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing.
                    }
                })
                .show();
    }

    /**
     * The current content view must contain a view with id title. Otherwise findViewById returns
     * null and setTypeface throws.
     */
    protected void applyTypeface() {
        Typeface tf = TypefacesCache.get(this, Typefaces.TITLE_FONT);
        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(tf);
    }
}
