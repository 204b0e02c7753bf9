/*
 * Keeps two per-item counters in private SharedPreferences and exposes them as streams of
 * VisitStats. Reads begin from the stored counts and then follow updates pushed through a shared
 * sink, filtered to the requested ids. Each mark call increments one counter, writes it, then
 * emits a fresh VisitStats so open streams see the new values.
 */
package app.menu2

import android.content.Context
import androidx.core.content.edit
import reactive.RepositoryFactory
import menu3.MenuVisitedDataSource
import menu3.VisitStats
import io.reactivex.Observable
import rx.startWithItem
import rx.startWithItems

internal class MenuVisitedRepository(private val context: Context) : MenuVisitedDataSource {

  private val preferences =
    context.getSharedPreferences("prefs_menu_visited", Context.MODE_PRIVATE)
  private val store =
    RepositoryFactory.createSink<VisitStats>()

  override fun getItemsByIds(itemIds: List<String>): Observable<VisitStats> {
    // The startWithItems block builds one VisitStats per id, in list order, from the stored
    // counts. Later emissions pass only if their itemId is in itemIds.
    return getVisitStream()
        .filter {
          itemIds.any { visit ->
            visit == it.itemId
          }
        }
        .startWithItems {
          itemIds.map {
            VisitStats(getVisitedCount(it), it, getVisualizedCount(it))
          }
        }
  }

  override fun getItemById(id: String): Observable<VisitStats> {
    return getVisitStream()
        .filter { it.itemId == id }
        .startWithItem {
          VisitStats(getVisitedCount(id), id, getVisualizedCount(id))
        }
  }

  override fun markVisited(id: String) {
    // Only the visualized counter is incremented here, and the visited count is read back
    // unchanged.
    val visualizedCount = getVisualizedCount(id) + 1
    val stats = VisitStats(getVisitedCount(id), id, visualizedCount)
    // The write happens before the emit, so a stream opened afterwards starts from the new count.
    preferences.edit { putInt(visualizedKey(id), visualizedCount) }
    store.emit(stats)
  }

  override fun markUnvisited(id: String) {
    // Only the visited counter is incremented here.
    val visitedCount = getVisitedCount(id) + 1
    val stats = VisitStats(visitedCount, id, getVisualizedCount(id))
    preferences.edit { putInt(visitedKey(id), visitedCount) }
    store.emit(stats)
  }

  private fun getVisualizedCount(id: String): Int {
    // An id that was never marked reads as 0.
    return preferences.getInt(visualizedKey(id), 0)
  }

  private fun getVisitedCount(id: String): Int {
    return preferences.getInt(visitedKey(id), 0)
  }

  private fun getVisitStream(): Observable<VisitStats> {
    return store.observe()
  }

  private fun visitedKey(id: String): String {
    return "menu_visited_$id"
  }

  private fun visualizedKey(id: String): String {
    return "menu_visualized_$id"
  }

  companion object
}
