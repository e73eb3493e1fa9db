package obrirel.bubbles.views;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference that stores its value as an int, since GameLayout reads "colors" with getInt.
 */
public class IntListPreference extends ListPreference {
    public IntListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        return persistInt(Integer.parseInt(value));
    }

    @Override
    protected String getPersistedString(String defaultValue) {
        if (!shouldPersist() || !getSharedPreferences().contains(getKey())) {
            return defaultValue;
        }
        return String.valueOf(getPersistedInt(0));
    }
}
