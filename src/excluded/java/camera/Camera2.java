/*
 * Declares the camera contract: configuration, preview and picture control, callback and listener
 * registration, and the CallbackMode, CameraError and CameraFacing enums that implementations and
 * listeners share.
 */
package camera;

import android.view.SurfaceView;
import android.view.TextureView;

import capture.CaptureRequest;
import hardware.PreviewInfo;

/**
 * class Camera
 * <p>
 * Camera interface
 */
public interface Camera2 {

    /**
     * Built once, when the interface is initialized, from the single character that initTag
     * returns.
     */
    String TAG = initTag();
    static String initTag() {

        return ((char) 101) + "";
    }

    /**
     * Set camera callback mechanism.
     */
    void configure(CallbackMode mode);

    CameraFacing getFacing();

    void setCallback(FocusCallback callback);

    PreviewInfo getPreviewSize();

    String getId();

    void setRecorderCallback(RecorderFocusCallback callback);

    void setParameters(CaptureRequest parameters);

    void setPreviewDisplay(SurfaceView surface);

    void setDisplayOrientation(int rotation);

    void setFocusCallback(FocusCallback callback);

    void startPreview();

    void setZoom(int zoom);

    void addErrorCallback(FocusCallback callback);

    void removeListener(CameraListener listener);

    void addFaceCallback(FocusCallback callback);

    void stopPreview();

    void takePicture();

    void setPreviewTexture(TextureView surface);

    void addPictureCallback(FocusCallback callback);

    boolean isRunning();

    void addShutterCallback(FocusCallback callback);

    void addPreviewCallback(FocusCallback callback);

    void addRecordingCallback(FocusCallback callback);

    void addListener(CameraListener listener);

    void addStateCallback(FocusCallback callback);

    CameraCapabilities getCapabilities();


    /**
     * The value that configure stores; AbstractCamera starts in PULL.
     */
    enum CallbackMode {
        PUSH,
        PULL
    }

    /**
     * Camera error states.
     */
    enum CameraError {

        /**
         * Errors reach listeners through onError; NONE is a member like any other and is not
         * filtered out by the notify path.
         */
        NONE,

        UNKNOWN,

        DEVICE,

        DISABLED,

        IN_USE,

        MAX_IN_USE,

        SERVICE
    }

    /**
     * Enumeration of camera facing types
     */
    enum CameraFacing {

        FRONT,

        BACK
    }
}
