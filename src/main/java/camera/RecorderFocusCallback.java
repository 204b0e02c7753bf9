package camera;

import android.media.MediaRecorder;

/**
 * Focus callback holding a media recorder.
 */
public abstract class RecorderFocusCallback implements FocusCallback {

    /**
     * Null until setRecorder is called; onResult implementations must allow for that.
     */
    public MediaRecorder recorder;

    public void setRecorder(MediaRecorder recorder) {
        this.recorder = recorder;
    }
}
