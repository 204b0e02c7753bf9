/*
 * Wraps a LoadingIndicatorState behind a builder. toBuilder seeds a new builder with the current
 * state, updateState transforms it, and build creates a new rendering from the result.
 */
package loadingindicator

class LoadingIndicatorRendering(builder: Builder) {
    val state: LoadingIndicatorState = builder.state

    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder {

        var state = LoadingIndicatorState()
            private set

        constructor()
        constructor(rendering: LoadingIndicatorRendering) : this() {
            this.state = rendering.state

        }

        // Each call replaces state with the lambda's result, so chained calls apply in order.
        fun updateState(stateUpdate: LoadingIndicatorState.() -> LoadingIndicatorState): Builder {
            state = stateUpdate(state)
            return this
        }

        fun build() = LoadingIndicatorRendering(this)
    }
}
