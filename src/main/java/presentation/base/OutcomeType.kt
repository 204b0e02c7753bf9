package presentation.base

/**
 * Kind of outcome: a success or a fallback.
 */
enum class OutcomeType {
    /**
     * There are only two kinds; no separate failure value exists.
     */
    SUCCESS,
    FALLBACK
}
