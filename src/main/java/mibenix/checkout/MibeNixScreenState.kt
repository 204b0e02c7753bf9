package mibenix.checkout

/**
 * The checkout sheet's own state: whether a request runs and whether the action button can be
 * pressed.
 */
data class MibeNixScreenState(
    val isLoading: Boolean = false,
    val isActionButtonEnabled: Boolean = false,
)
