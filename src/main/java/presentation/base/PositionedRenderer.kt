package presentation.base

import androidx.recyclerview.widget.RecyclerView
import db0.e_2

/**
 * Tracks position at which view is bound into the adapter.
 */
abstract class PositionedRenderer<T> : e_2<T>() {

    companion object

    /**
     * Item count of the adapter the view is bound into.
     */
    var itemCount: Int = 0
        internal set

    /**
     * Position of a view bound into adapter.
     */
    var position: Int = RecyclerView.NO_POSITION
        /**
         * NO_POSITION until RendererAdapter binds the view; only code in this module can set it.
         */
        internal set
}
