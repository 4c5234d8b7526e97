package unnamed;

import android.graphics.Canvas;

/**
 * A renderer that draws frames onto a canvas.
 */
public interface FrameRenderer {

    /**
     * Try to draw the frame onto the given {@code canvas}.
     *
     * @param canvas canvas to draw onto
     * @return whether the frame was drawn
     */
    boolean draw(Canvas canvas);

    /**
     * Clears what the renderer draws.
     */
    void clear();

    /**
     * Returns a renderer so calls can be chained.
     */
    FrameRenderer setAnimated(boolean animated);

    void release();
}
