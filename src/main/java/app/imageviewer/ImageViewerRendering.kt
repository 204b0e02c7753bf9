/*
 * Holds the image viewer's state together with a back-button callback, and is created only through
 * its nested builder. The no-argument constructor builds from a fresh builder. toBuilder copies
 * the current values back into a builder, so a changed copy can be built while the original
 * instance keeps its values.
 */
package app.imageviewer

class ImageViewerRendering {

    val onBackButtonClicked: () -> Unit
    val state: ImageViewerState

    /**
     * Default Image Viewer rendering with an empty [ImageViewerState] and a no-op back action.
     */
    constructor() : this(ImageViewerRenderingBuilder())

    /**
     * Reads the builder's values once, so builder calls made after build() do not change this
     * instance.
     */
    private constructor(builder: ImageViewerRenderingBuilder) {
        state = builder.stateValue
        onBackButtonClicked = builder.onBackButtonClickedAction
    }

    fun toBuilder(): ImageViewerRenderingBuilder {
        return ImageViewerRenderingBuilder(this)
    }

    class ImageViewerRenderingBuilder {

        internal var onBackButtonClickedAction: () -> Unit = {}
        internal var stateValue: ImageViewerState = ImageViewerState()

        /**
         *  Building a new [ImageViewerRendering]
         */
        constructor()

        /**
         * Starts from the values of an existing [ImageViewerRendering].
         */
        constructor(rendering: ImageViewerRendering) {

            this.onBackButtonClickedAction = rendering.onBackButtonClicked
            this.stateValue = rendering.state
        }

        fun build(): ImageViewerRendering {
            return ImageViewerRendering(this)
        }

        fun setOnBackButtonClicked(
            onBackButtonClicked: () -> Unit
        ): ImageViewerRenderingBuilder {
            this.onBackButtonClickedAction = onBackButtonClicked
            return this
        }

        /**
         * Replaces the state with what the function returns, for example { it.copy(title =
         * "Photo") } keeps every other field. Chained calls apply in order.
         */
        fun updateState(
            stateUpdate: (ImageViewerState) -> ImageViewerState
        ): ImageViewerRenderingBuilder {
            stateValue = stateUpdate(stateValue)
            return this
        }
    }
}
