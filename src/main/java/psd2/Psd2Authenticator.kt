/*
 * Contract for turning a pending payment state into an authorized one, with a settable progress
 * callback and a flag showing whether a run is underway.
 */
package psd2

import payment.CategoryBarContract
import reactive.Observable
import actionsource.ActionSource

interface Psd2Authenticator {
  fun authenticate(
    state: CategoryBarContract.Pending,
    actionSource: ActionSource
  ): Observable<CategoryBarContract.Authorized>

  fun setCallback(callback: Psd2Callback)

  fun isInProgress(): Boolean
}
