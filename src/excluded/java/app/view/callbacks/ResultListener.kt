package app.view.callbacks

import image.ImageResult

/** Callbacks for the result, placeholder and error of a request. Every callback does nothing by default. */
interface ResultListener {

    /**
     * Called with the [result] of the request.
     */
    fun onResult(result: ImageResult?) {}

    /**
     * Called with the [placeholder] to show while the request runs.
     */
    fun onPlaceholder(placeholder: ImageResult?) {}

    /**
     * Called with the [error] of the request.
     */
    fun onError(error: ImageResult?) {}
}
