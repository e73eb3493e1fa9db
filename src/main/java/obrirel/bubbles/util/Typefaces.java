/*
 * Holds the asset-relative paths of four font files, the form of path that
 * Typeface.createFromAsset expects.
 */
package obrirel.bubbles.util;

/**
 * Asset paths of the app's fonts.
 */
public class Typefaces {
    public static final String TITLE_FONT = "fonts/laCartoonerie.ttf";
    public static final String PRIMARY = "fonts/primary.ttf";
    public static final String SECONDARY = "fonts/secondary.ttf";
    public static final String TEXT_FONT = "fonts/text.ttf";
}
