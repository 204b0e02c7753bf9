package app.view

import android.view.View
import view.applyInsets

/** What an edge-to-edge screen does to its views' parent: pads it by the system bars. */
object ViewExtensions {
    fun configureParentView(view: View) = view.applyInsets()
}
