/*
 * Holds a retry-error screen's click handler and state in read-only properties, made through a
 * nested Builder. The Builder starts with a handler that only logs and a default state. build
 * copies its current values into a new rendering, and toBuilder copies a rendering back into a
 * Builder so it can be changed and rebuilt.
 */
package ui.retryerror

import logging.Log2

class RetryErrorRendering(builder: Builder) {

    val onButtonClicked: () -> Unit = builder.onButtonClicked
    val state: RetryErrorState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        // Until a handler is set, a click is only logged.
        var onButtonClicked: () -> Unit = {
            Log2.i(
                "RetryErrorRendering",
                "RetryErrorRendering#onButtonClicked == null"
            )
        }
            private set

        var state: RetryErrorState = RetryErrorState()
            private set

        constructor(rendering: RetryErrorRendering) : this() {
            onButtonClicked = rendering.onButtonClicked
            state = rendering.state
        }

        fun build(): RetryErrorRendering {
            return RetryErrorRendering(this)
        }

        fun setOnButtonClicked(onButtonClicked: () -> Unit) = apply {
            this.onButtonClicked = onButtonClicked
        }

        // Applies the update to the current state, so chained updateState calls take effect in
        // call order.
        fun updateState(stateUpdate: (RetryErrorState) -> RetryErrorState) = apply {
            state = stateUpdate(state)
        }
    }

    companion object
}
