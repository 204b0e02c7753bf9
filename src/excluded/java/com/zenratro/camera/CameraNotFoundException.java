package com.zenratro.camera;

/**
 * Thrown when there is no available camera that can handle the requested parameters.
 */
public class CameraNotFoundException extends CameraException {

    /**
     * Takes no arguments, so every instance carries the same fixed message and no cause.
     */
    public CameraNotFoundException() {
        super("No available camera has been found for the requested parameters.");
    }
}
