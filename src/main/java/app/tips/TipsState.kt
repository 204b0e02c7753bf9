/*
 * Immutable view state holding TipsScreen's inputs. Every field has a default, so TipsState()
 * means no driver, no amounts, and not loading.
 */
package app.tips

import collections.StableList
import collections.emptyStableList
import state.ViewState

public data class TipsState(
  val driverName: String? = null,
  val driverAvatar: String? = null,
  val tipAmounts: StableList<TipAmount> = emptyStableList(),
  val isLoading: Boolean = false,
  val selectedAmount: TipAmount? = null,
) : ViewState
