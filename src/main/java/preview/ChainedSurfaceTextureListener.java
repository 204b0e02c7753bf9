/*
 * Passes every TextureView surface event to up to two listeners, first then second, skipping a
 * listener that is null. Either can be set or replaced at any time through its setter.
 */
package preview;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * Forwards surface texture events to two listeners.
 */
public class ChainedSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    /**
     * May be null; each callback checks before calling.
     */
    public TextureView.SurfaceTextureListener first;

    public TextureView.SurfaceTextureListener second;

    public void setFirst(TextureView.SurfaceTextureListener first) {
        this.first = first;
    }

    public void setSecond(TextureView.SurfaceTextureListener second) {
        this.second = second;
    }

    /**
     * Order is fixed: first is always called before second for the same event.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.first != null) {
            this.first.onSurfaceTextureAvailable(surface, width, height);
        }
        if (second != null) {
            second.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.first != null) {
            this.first.onSurfaceTextureDestroyed(surface);
        }
        if (second != null) {
            second.onSurfaceTextureDestroyed(surface);
        }
        // Returns true whatever the two listeners return, so under the TextureView contract the
        // view releases the SurfaceTexture itself and neither listener can keep it.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (this.first != null) {
            this.first.onSurfaceTextureSizeChanged(surface, width, height);
        }
        if (second != null) {
            second.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (this.first != null) {
            this.first.onSurfaceTextureUpdated(surface);
        }
        if (second != null) {
            second.onSurfaceTextureUpdated(surface);
        }
    }
}
