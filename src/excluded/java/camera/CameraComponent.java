/*
 * Base for parts that work with a camera handle of type B and shared CaptureSettings; both fields
 * are public and stay null until their setters are called.
 */
package camera;

import capture.CaptureSettings;
import hardware.CameraHandle;

public abstract class CameraComponent<C extends Camera2, B extends CameraHandle> {

    public CaptureSettings settings;

    public B camera;

    public void setCamera(B camera) {
        this.camera = camera;
    }


    public void setSettings(CaptureSettings settings) {
        this.settings = settings;
    }
}
