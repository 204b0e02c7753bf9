package psd2

import payment.CategoryBarContract

/**
 * Receives authenticator progress: each state as it begins, then that step's success or failure.
 */
interface Psd2Callback {
  fun onSuccess(result: CategoryBarContract)
  fun onFailure(result: CategoryBarContract, message: String?)
  fun onStateChanged(state: CategoryBarContract)
}
