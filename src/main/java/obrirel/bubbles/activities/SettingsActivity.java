/*
 * Shows the preference screen from R.xml.settings and tells its caller whether the game size or
 * colors preference changed. onCreate registers this activity as the change listener and as the
 * click handler for the about and support entries. onSharedPreferenceChanged raises
 * settingsChanged. finish unregisters the listener and returns the flag in the settingsHaveChanged
 * extra with RESULT_OK.
 */
package obrirel.bubbles.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import obrirel.bubbles.R;

public class SettingsActivity
        extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    // region "Fields and resources"

    public static String aboutKey = "about";
    public static String supportKey = "support";
    public static String gameSizeKey = "game_size";
    public static String colorsKey = "colors";
    /**
     * Reset to false in each onCreate and only ever set to true afterwards.
     */
    private boolean settingsChanged;

    // endregion

    // region "Navigation"

    @Override
    public void finish() {
        // Pairs with the registration in onCreate.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        Intent data = new Intent();
        data.putExtra("settingsHaveChanged", settingsChanged);
        // The result code is RESULT_OK even when nothing changed, so callers must read the extra.
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        // The launching intent can name the transition; otherwise the partial slide-down and
        // slide-up animations are used.
        int anim_in_id = getIntent().getIntExtra("anim id in", R.anim.slide_in_down_partial);
        int anim_out_id = getIntent().getIntExtra("anim id out", R.anim.slide_out_up_partial);
        overridePendingTransition(anim_in_id, anim_out_id);
    }

    // endregion

    // region "Lifecycle events"

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsChanged = false;
        addPreferencesFromResource(R.xml.settings);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        findPreference(aboutKey).setOnPreferenceClickListener(this);
        findPreference(supportKey).setOnPreferenceClickListener(this);
    }

    // endregion

    // region "OnPreferenceClickListener"

    @Override
    public boolean onPreferenceClick(Preference p) {
        String key = p.getKey();
        if (key.equals(aboutKey)) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (key.equals(supportKey)) {
            // Any exception from starting the send intent, such as no app that handles it, is
            // swallowed, and the click then does nothing.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_subject));
                i.setType("text/email");
                startActivity(i);
            } catch(Exception ignored) { }
        }
        // The click counts as handled for every preference.
        return true;
    }

    // endregion

    // region "OnSharedPreferenceChangeListener"

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only these two keys raise the flag; changes to any other preference leave it as it was.
        if (key.equals(gameSizeKey) || key.equals(colorsKey)) { settingsChanged = true; }
    }

    // endregion
}
