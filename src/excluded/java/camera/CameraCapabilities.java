/*
 * Read-only view of a camera's preview and picture sizes, frame-rate ranges and sensor
 * information.
 */
package camera;

import java.util.List;

import camera2.CameraSize;
import hardware.SensorInfo;

public interface CameraCapabilities {

    CameraSize getPreviewSize();

    List<int[]> getSupportedFpsRanges();

    CameraSize getPictureSize();

    SensorInfo getSensorInfo();
}
