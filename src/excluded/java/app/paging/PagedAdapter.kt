package app.paging

import android.os.Handler
import presentation.base.RendererAdapter
import renderer.AdapterBuilder

/**
 * Display a list of models that may be paginated.
 *
 * When an item within [threshold] positions of the end is requested while
 * items are showing and pages remain, the next page is requested through [onLoadPage].
 */
abstract class PagedAdapter<T>(
        rendererBuilder: AdapterBuilder<T>,
        collection: MutableList<T>,
        private val onLoadPage: (page: Int) -> Unit
) : RendererAdapter<T>(rendererBuilder, collection) {

    companion object

    var currentPage = 0
    /**
     * With currentPage 0 and totalPages -1, areAllPagesLoaded() is true, so no page is requested
     * until setPageInfo() is called.
     */
    var totalPages = -1

    var state = LoadingState.LOADING

    /** Returns number of elements at which request to load more will happen. */
    open val threshold = 5

    override fun getItem(position: Int): T {
        // Example: itemCount 20 and threshold 5 give 15, so positions 16 to 19 trigger a request.
        // Only SHOWING qualifies, so later calls in LOADING or ERROR request nothing.
        val needsMoreElements = state == LoadingState.SHOWING && position > getRemainingItems() && !areAllPagesLoaded()

        if (needsMoreElements) {
            // Leaving SHOWING first means repeated getItem calls post only one request until state
            // is set back to SHOWING.
            state = LoadingState.LOADING
            // request the next page on a later main-loop pass
            Handler().post { onLoadPage(currentPage + 1) }
        }

        return super.getItem(position)
    }

    /**
     * Position after which more items are requested.
     */
    fun getRemainingItems() = itemCount - threshold

    /**
     * Have we reached last page?
     */
    fun areAllPagesLoaded() = currentPage >= totalPages

    /**
     * Set it so the adapter knows how many pages there are.
     */
    fun setPageInfo(currentPage: Int, totalPages: Int) {
        this.currentPage = currentPage
        this.totalPages = totalPages
    }
}
