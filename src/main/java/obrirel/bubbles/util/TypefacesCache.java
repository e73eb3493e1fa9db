package obrirel.bubbles.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font from the assets once and hands out that one Typeface afterwards.
 */
public class TypefacesCache {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface get(Context context, String path) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            cache.put(path, typeface);
        }
        return typeface;
    }
}
