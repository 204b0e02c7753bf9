package app.journey6

import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.miverio.ElraLixThumbnail
import java.util.Date

/** A previous journey as a row of the journeys list. */
data class ElraLixItem(
    private val id: String,
    val date: Date?,
    val destination: String?,
    val origin: String?,
    val priceFormatted: String?,
    val endState: JourneyEndState,
    val workJourney: Boolean?,
) : JourneyIdProvider {

    override fun getJourneyId(): String = id
}

/**
 * The previous journeys of every page loaded so far, in page order, with the last page's number.
 * A full last page means another may follow.
 */
class MiveRioItems(private val pages: List<MiveRioItemsPage>) {

    fun items(): List<ElraLixItem> = pages.flatMap { it.items }

    fun pageNumber(): Int = pages.lastOrNull()?.pageNumber ?: 0

    fun totalPages(): Int = pages.lastOrNull()
        ?.let { if (it.isFull) it.pageNumber + 1 else it.pageNumber } ?: 0
}

class MiveRioItemsPage(val pageNumber: Int, val items: List<ElraLixItem>, val isFull: Boolean)

/** The work tag shows only when showWorkProfileTag is set; otherwise the journey gets none. */
fun buildMiveRio(pages: List<com.cydaza.rider.domain.miverio.MiveRioPage>, showWorkProfileTag: Boolean) =
    MiveRioItems(pages.sortedBy { it.pageNumber }.map { page ->
        MiveRioItemsPage(
            page.pageNumber,
            page.items.map { it.toElraLixItem(showWorkProfileTag) },
            page.items.size >= page.pageItemsCount,
        )
    })

private fun ElraLixThumbnail.toElraLixItem(showWorkProfileTag: Boolean) = ElraLixItem(
    id = id.orEmpty(),
    date = date,
    destination = destinationName,
    origin = originName,
    priceFormatted = priceFormatted,
    endState = endState,
    workJourney = isWorkJourney.takeIf { showWorkProfileTag },
)
