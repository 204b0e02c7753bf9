/*
 * Gives every SurfaceHolder.Callback method an empty body so subclasses override only the surface
 * events they need.
 */
package preview;

import android.view.SurfaceHolder;

/**
 * SurfaceHolder callback adapter
 */
public abstract class SurfaceHolderCallbackAdapter implements SurfaceHolder.Callback {

    @Override
    public void surfaceCreated(SurfaceHolder holder) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {}

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
}
