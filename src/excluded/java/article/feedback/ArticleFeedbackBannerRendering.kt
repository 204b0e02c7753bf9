/*
 * Holds a banner rendering made of two values: a callback for clicks on feedback options and the
 * banner state, both read once from a Builder. To change one, call toBuilder, set a new callback
 * or apply a state transform, then call build. The result is a new rendering, and the old one
 * keeps its values.
 */
package article.feedback

import feedback.ArticleFeedbackOption
import logging.Log2

class ArticleFeedbackBannerRendering(builder: Builder) {

    val onFeedbackBannerOptionClicked: (ArticleFeedbackOption) -> Unit = builder.onFeedbackBannerOptionClicked

    val state: ArticleFeedbackBannerState = builder.state

    constructor() : this(
        Builder()
    )

    fun toBuilder(): Builder = Builder(this)

    companion object

    class Builder() {

        /**
         * By default the callback only writes a log line saying no click handler was set, so a
         * rendering built without one does nothing else on a click.
         */
        var onFeedbackBannerOptionClicked: (ArticleFeedbackOption) -> Unit =
            { Log2.i("ArticleFeedbackBannerRendering", "FeedbackBannerOptionClicked == null") }
            private set

        var state: ArticleFeedbackBannerState = ArticleFeedbackBannerState()
            private set

        /**
         * Copies both values, so a builder from toBuilder starts from the rendering's current
         * callback and state.
         */
        constructor(rendering: ArticleFeedbackBannerRendering) : this() {
            onFeedbackBannerOptionClicked = rendering.onFeedbackBannerOptionClicked
            state = rendering.state
        }

        fun onFeedbackBannerOptionClicked(onFeedbackBannerOptionClicked: (ArticleFeedbackOption) -> Unit) = apply {
            this.onFeedbackBannerOptionClicked = onFeedbackBannerOptionClicked
        }

        /**
         * The transform gets the current state as its receiver, and its result replaces the state.
         * On the data class this reads as updateState { copy(textColor = c) }.
         */
        fun updateState(stateUpdate: ArticleFeedbackBannerState.() -> ArticleFeedbackBannerState) = apply {
            this.state = state.stateUpdate()
        }

        fun build() = ArticleFeedbackBannerRendering(this)
    }
}
