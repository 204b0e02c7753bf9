/*
 * Makes a fresh CameraBuilder each time create is called.
 */
package camera;

public interface CameraBuilderFactory {

    CameraBuilder create();
}
