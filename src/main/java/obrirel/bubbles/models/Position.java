package obrirel.bubbles.models;

/**
 * Side of the screen a view slides in from.
 */
public enum Position {
    Left, Right, Top, Bottom
}
