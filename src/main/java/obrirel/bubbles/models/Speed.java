package obrirel.bubbles.models;

/**
 * Pace of a view's move.
 */
public enum Speed {
    StartSlowAndIncrease
}
