/*
 * The four view states of the loyalty partner screen: content with a read-only partner list, empty
 * with an optional message, loading, and error.
 */
package loyalty.partners2

import app.viewstate.ViewState
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

sealed class PelvoNorState : ViewState {

  data class Content(
    val title: String,
    val subtitle: String?,
    val partners: ReadOnlyList<LoyaltyPartnerEntryUI>
  ) : PelvoNorState()

  data class Empty(
    val title: String,
    val subtitle: String?,
    val emptyMessage: String?
  ) : PelvoNorState()

  data object Loading : PelvoNorState()

  data object Error : PelvoNorState()
}
