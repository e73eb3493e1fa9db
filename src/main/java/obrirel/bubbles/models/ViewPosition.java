package obrirel.bubbles.models;

/**
 * The bounds of a grid cell, in the parent's pixels.
 */
public class ViewPosition {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public ViewPosition(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
