package com.zenratro.camera.resolution;

import com.zenratro.camera.parameter.ParametersBuilderException;

/**
 * Exception thrown when no resolution selection strategy has been set.
 */
public class ResolutionSelectionStrategyNotSetException extends ParametersBuilderException {

    /**
     * Default constructor
     */
    public ResolutionSelectionStrategyNotSetException() {
        // Delegates to the message constructor so both constructors reach
        // ParametersBuilderException through the same path.
        this("No resolution selection strategy not set");
    }

    /**
     * Detail message constructor
     *
     * @param message The detail message explaining more about the exception
     */
    public ResolutionSelectionStrategyNotSetException(final String message) {
        // The message is handed up unchanged, so callers control the exact wording.
        super(message);
    }
}
