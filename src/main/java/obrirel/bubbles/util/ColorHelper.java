package obrirel.bubbles.util;

import android.widget.ImageView;

/**
 * Sets an image's opacity, 0 (clear) to 255 (opaque).
 */
public class ColorHelper {
    public static void setAlpha(ImageView view) {
        setAlpha(view, 255);
    }

    public static void setAlpha(ImageView view, int alpha) {
        view.setImageAlpha(alpha);
    }
}
