/*
 * Keeps the settings shared by camera builders and returns this from each setter so calls can be
 * chained before a subclass's execute builds the camera.
 */
package camera;

/**
 * Builder implementation of camera
 */
public abstract class AbstractCameraBuilder<C extends Camera2> implements CameraBuilder<C> {

    /**
     * Boxed, so it stays null until setAutoFocus is called.
     */
    public Boolean autoFocus;

    public Camera2.CameraFacing facing;

    @Override
    public CameraBuilder setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        return this;
    }

    @Override
    public CameraBuilder setFacing(Camera2.CameraFacing facing) {
        this.facing = facing;
        return this;
    }
}
