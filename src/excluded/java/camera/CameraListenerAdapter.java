/*
 * Implements every CameraListener method as an empty body so subclasses override only the events
 * they care about.
 */
package camera;

import android.media.MediaRecorder;

import camera2.CameraSize;
import capture.CaptureRequest;

/**
 * Camera listener adapter
 */
public abstract class CameraListenerAdapter implements CameraListener {

    @Override
    public void onOpened(Camera2 camera) {}

    @Override
    public void onSizeChanged(Camera2 camera, CameraSize size) {}

    @Override
    public void onPreviewStarted(Camera2 camera) {}

    @Override
    public void onPreviewStopped(Camera2 camera) {}

    @Override
    public void onRecordingStarted(Camera2 camera, MediaRecorder recorder) {}

    @Override
    public void onPictureTaken(Camera2 camera, CaptureRequest picture) {}

    @Override
    public void onRecordingPaused(Camera2 camera, MediaRecorder recorder) {}

    @Override
    public void onClosed(Camera2 camera) {}

    @Override
    public void onError(Camera2 camera, Camera2.CameraError error) {}

    @Override
    public void onRunningChanged(Camera2 camera, boolean running) {}

    @Override
    public void onFocusChanged(Camera2 camera) {}

    @Override
    public void onShutter(Camera2 camera) {}

    @Override
    public void onStopped(Camera2 camera) {}

    @Override
    public void onPictureStart(Camera2 camera, CaptureRequest picture) {}

    /**
     * Like every method here, it ignores the event, so a subclass that skips an override simply
     * receives nothing.
     */
    @Override
    public void onReleased(Camera2 camera) {}

    @Override
    public void onRecordingStopped(Camera2 camera, MediaRecorder recorder) {}
}
