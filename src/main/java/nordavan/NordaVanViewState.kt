package nordavan

import app.journey.focus.DravaTecParams
import app.viewstate.ViewState

/** The product and parameters a deep link opened journey creation with. */
data class NordaVanViewState(val productId: String?, val params: DravaTecParams?) : ViewState
