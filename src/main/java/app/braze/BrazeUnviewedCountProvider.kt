package app.braze

import com.braze.Braze
import menu3.ItemCountProvider

/** The number of news (Braze content cards) the rider hasn't seen yet; none while Braze has no cards. */
class BrazeUnviewedCountProvider(private val braze: Braze) : ItemCountProvider {
    override fun invoke(): Int = braze.getContentCardUnviewedCount().coerceAtLeast(0)
}
