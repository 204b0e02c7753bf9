/*
 * Callbacks for camera lifecycle, preview, picture, recording, focus and error events.
 * AbstractCamera calls onPictureStart and onPictureTaken synchronously on the notifying thread,
 * and queues all the other callbacks through its Dispatcher, so implementations must not assume
 * one thread.
 */
package camera;

import android.media.MediaRecorder;

import camera2.CameraSize;
import capture.CaptureRequest;

/**
 * Interface for listeners on the camera events.
 */
public interface CameraListener {

    void onOpened(Camera2 camera);

    void onSizeChanged(Camera2 camera, CameraSize size);

    void onPreviewStarted(Camera2 camera);

    void onPreviewStopped(Camera2 camera);

    void onRecordingStarted(Camera2 camera, MediaRecorder recorder);

    /**
     * Sent by notifyPictureEnd, after the tracker records the end of the picture.
     */
    void onPictureTaken(Camera2 camera, CaptureRequest picture);

    void onRecordingPaused(Camera2 camera, MediaRecorder recorder);

    void onClosed(Camera2 camera);

    void onError(Camera2 camera, Camera2.CameraError error);

    void onRunningChanged(Camera2 camera, boolean running);

    void onFocusChanged(Camera2 camera);

    /**
     * Sent by notifyPictureTaken, which is queued and not synchronous.
     */
    void onShutter(Camera2 camera);

    void onStopped(Camera2 camera);

    void onPictureStart(Camera2 camera, CaptureRequest picture);

    void onReleased(Camera2 camera);

    void onRecordingStopped(Camera2 camera, MediaRecorder recorder);
}
