/*
 * Builds a camera of type C after its options are set; setters return the builder for chaining,
 * and execute may fail with CameraException.
 */
package camera;

import com.zenratro.camera.CameraException;

/**
 * class CameraBuilder
 * <p>
 * Builder interface
 */
public interface CameraBuilder<C extends Camera2> {

    CameraBuilder setAutoFocus(boolean autoFocus);

    CameraBuilder setFacing(Camera2.CameraFacing facing);

    C execute() throws CameraException;
}
