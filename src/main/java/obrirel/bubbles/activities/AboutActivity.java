/*
 * Screen that shows a fixed version string, a back button that closes it, and a developer name
 * that opens a profile link through any app handling that URI scheme.
 */
package obrirel.bubbles.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import obrirel.bubbles.R;

/**
 * Displays about information.
 */
public class AboutActivity extends Activity
{
    /**
     * ButterKnife.bind fills these through the generated binding, so they stay null until bind
     * runs and must not be private.
     */
    Button button;
    TextView version;
    TextView developer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Display version.
        displayVersion(this);

        // Register for button clicks.
        final Activity activity = this; // hold a reference to this activity

        // finish is called on the saved outer reference, because inside the anonymous listener
        // this means the listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // end this activity.
                activity.finish();
            }
        });
        
        developer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing handles the URI, startActivity throws ActivityNotFoundException.
                // The broad catch stops that from crashing the screen on a tap.
                try {
                    Intent tweetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=exampledev"));
                    startActivity(tweetIntent);
                } catch (Exception e) {
                    // no app can open the profile link
                }
            }
        });
    }

    private void displayVersion(Activity activity)
    {
        version.setText("Version 1.18.0 (release)");
    }
}
