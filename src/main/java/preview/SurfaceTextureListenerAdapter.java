/*
 * Gives every SurfaceTextureListener method an empty body so subclasses override only the events
 * they need.
 */
package preview;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * Surface texture listener adapter
 */
public abstract class SurfaceTextureListenerAdapter implements TextureView.SurfaceTextureListener {

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {}

    /**
     * Returns false by default, which under the TextureView contract leaves releasing the
     * SurfaceTexture to the caller; a subclass must override this to let the view release it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {return false;}

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

}
