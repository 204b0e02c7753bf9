package mibenix.checkout

import app.viewstate.ViewState

/** What a link to the checkout leaves for it: the vehicle to look up by its code. */
data class MibeNixCheckoutViewState(val assetReference: String?) : ViewState
