package app.credit

/**
 * One-off effects of the native credit screen.
 */
sealed class CreditCodeEffect {
    data class ShowWhisper(val message: String) : CreditCodeEffect()
}
