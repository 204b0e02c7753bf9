package app.credit

/** What the add-credit-code screen shows: the code typed, the claim button, progress and error. */
data class AddCreditCodeViewState(
    val code: String = "",
    val ctaEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val showHelpMessage: Boolean = false,
)
