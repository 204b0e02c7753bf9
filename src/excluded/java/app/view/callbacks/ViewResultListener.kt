package app.view.callbacks

import android.view.View

/**
 * A [ResultListener] bound to a view.
 */
interface ViewResultListener<T : View>: ResultListener {
    /**
     * The view these result callbacks are bound to.
     */
    val view: T
}
