/*
 * Shows the journeys list and drives its paging: binding a row goes through getItem, which
 * requests the next page when the row is near the end. The caller feeds back state through
 * setLoadingState and setPageInfo, and hands over the new page through appendItems, which also
 * removes the placeholder loading rows. Rows are plain two-line list items or a progress bar, and
 * a tap goes to the listener for the item's kind.
 */
package journeylist

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.journey6.ElraLixItem
import app.journey6.JourneyIdProvider
import app.journey6.JourneyItem
import app.journey6.JourneyReservation
import app.journey6.NoJourneyId
import app.paging.LoadingState
import java.text.DateFormat
import java.util.Date

/**
 * The journeys list: ongoing journeys, reservations and previous journeys, one row each, and a
 * loading row for a page on its way. When a row within [threshold] of the end is asked for while
 * items are showing and pages remain, the next page is requested through [onRetry].
 */
class JourneysAdapter(
    private val journeyItemListeners: JourneyItemListeners,
    items: MutableList<JourneyIdProvider>,
    private val onRetry: (pageNumber: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied from the constructor's list, and replaced by a new list rather than changed in place.
     */
    var items: List<JourneyIdProvider> = items.toList()

    private var state = LoadingState.LOADING
    private var currentPage = 0
    /**
     * While totalPages is -1, currentPage < totalPages is false, so no page is requested before
     * setPageInfo is called.
     */
    private var totalPages = -1
    private val threshold = 5

    fun setLoadingState(loadingState: LoadingState) {
        state = loadingState
    }

    fun setPageInfo(currentPage: Int, totalPages: Int) {
        this.currentPage = currentPage
        this.totalPages = totalPages
    }

    fun addItems(newItems: List<JourneyIdProvider>) {
        items = items + newItems
    }

    /** Puts the journeys not yet shown after those shown, in place of the loading rows. */
    fun appendItems(newItems: List<JourneyIdProvider>) {
        val shown = items.filterNot { it is NoJourneyId }
        // With [A, B] shown plus a loading row and new items [B, C], the result is [A, B, C]; an
        // item already shown, judged by equality, is not added twice.
        items = shown + newItems.filterNot { it in shown }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): JourneyIdProvider {
        // With 20 items and a threshold of 5, binding positions 16 to 19 requests page currentPage
        // + 1. Setting LOADING first keeps further rows from asking again until the caller sets
        // SHOWING.
        if (state == LoadingState.SHOWING && position > itemCount - threshold && currentPage < totalPages) {
            state = LoadingState.LOADING
            // Asked for on a later main-loop pass: the list may be laying out its rows now.
            Handler(Looper.getMainLooper()).post { onRetry(currentPage + 1) }
        }
        return items[position]
    }

    override fun getItemCount(): Int = items.size

    /**
     * Reads items directly, not through getItem, so asking for a row's type never requests a page.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is NoJourneyId) LOADING_ROW else JOURNEY_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == LOADING_ROW) {
            ProgressBar(parent.context)
        } else {
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Loading rows are bare progress bars with no text views to fill.
        if (item is NoJourneyId) return
        val (title, detail) = when (item) {
            is JourneyItem -> item.state.dropOffStop?.nameOrAddress.orEmpty() to item.state.stateName
            is JourneyReservation -> item.destinationName.orEmpty() to item.startAt.format()
            is ElraLixItem -> (item.destination ?: item.origin).orEmpty() to
                listOfNotNull(item.date.format(), item.priceFormatted).joinToString(" · ")
            else -> "" to ""
        }
        holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = title
        holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = detail
        // The position is read when the row is tapped, so it reflects any rows that moved after
        // binding.
        holder.itemView.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }

    private fun onClick(item: JourneyIdProvider, position: Int) {
        val listener = journeyItemListeners.userJourneysListener
        when (item) {
            is JourneyItem -> listener.onJourneyActiveClicked(item, position)
            is JourneyReservation -> listener.onReservationClicked(item, position)
            is ElraLixItem -> listener.onElraLixClicked(item, position)
        }
    }

    /**
     * A null date gives an empty string; otherwise the date is medium length and the time short,
     * in the device's default locale.
     */
    private fun Date?.format(): String =
        this?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it) }.orEmpty()

    private companion object {
        const val LOADING_ROW = 0
        const val JOURNEY_ROW = 1
    }
}
