package verification

import app.viewstate.ViewState

/** The ID verification page to open (an id_verification refinement's url) and the user agent it asks for. */
data class IdVerificationRequest(
    val urlAction: String,
    val userAgent: String?
) : ViewState
