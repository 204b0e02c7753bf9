package com.zenratro.camera;

/**
 * Exception thrown when no preview surface is available for a camera.
 */
public class NoPreviewSurfaceAvailableException extends CameraException {

    /**
     * Creates the exception for the given camera.
     *
     * @param cameraId identifier of the camera without a preview surface
     */
    public NoPreviewSurfaceAvailableException(final String cameraId) {
        // String.format renders a null cameraId as the text "null" instead of throwing here.
        super(String.format("No preview surface available for camera %s", cameraId));
    }
}
