/*
 * Supplies the CameraBuilderFactory used to obtain camera builders.
 */
package camera;

public interface CameraBuilderFactoryProvider {

    CameraBuilderFactory getBuilderFactory();
}
