/*
 * One-off UI events telling the screen whether a discount claim succeeded.
 */
package app.loyalty.claim

import presentation.UiEvent

sealed interface ClaimResult : UiEvent {

  data object ClaimSuccess : ClaimResult
  data object ClaimError : ClaimResult
}
