/*
 * Pairs a header state with an optional back-click callback in an immutable rendering made by a
 * nested Builder. toBuilder copies both values into a new Builder, so a caller edits the copy and
 * calls build to get a new rendering, while the original stays unchanged.
 */
package app.conversation.header

class HeaderRendering(builder: Builder) {

    val onBackButtonClicked: (() -> Unit)? = builder.onBackButtonClicked
    val state: ConversationHeaderState = builder.state

    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder {
        // The setter is private, so outside code changes this only through the fluent methods.
        internal var onBackButtonClicked: (() -> Unit)? = null
            private set
        internal var state: ConversationHeaderState = ConversationHeaderState()
            private set

        fun build() = HeaderRendering(this)

        fun setOnBackButtonClicked(onBackButtonClicked: (() -> Unit)?): Builder {
            this.onBackButtonClicked = onBackButtonClicked
            return this
        }

        // Transforms the current state instead of replacing it, so calls can chain; updateState {
        // it.copy(title = "A") } keeps every other field.
        fun updateState(stateUpdate: (ConversationHeaderState) -> ConversationHeaderState): Builder {
            this.state = stateUpdate(state)
            return this
        }

        constructor()

        constructor(rendering: HeaderRendering) : this() {
            this.onBackButtonClicked = rendering.onBackButtonClicked
            this.state = rendering.state
        }

    }
}
