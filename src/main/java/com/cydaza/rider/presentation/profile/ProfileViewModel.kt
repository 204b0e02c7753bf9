package com.cydaza.rider.presentation.profile

/**
 * The profile form's view model. Its companion names the form's fields as the user API reports
 * them in a refused update ({"field": ..., "message": ...}), so the profile screens can put each
 * message under its field.
 */
class ProfileViewModel {
    companion object {
        const val LOYALTY_PROGRAM_CARD_NUMBER = "loyalty_program.card_number"

        /** The key of a refused field: the API's field path, case aside. */
        fun fieldKey(field: String): String = field.lowercase()
    }
}
