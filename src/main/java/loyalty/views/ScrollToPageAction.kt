/*
 * Animates the held PagerState to a fixed page and suspends until that scroll animation completes.
 */
package loyalty.views

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToPageAction(
    private val pagerState: PagerState,
    private val page: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
