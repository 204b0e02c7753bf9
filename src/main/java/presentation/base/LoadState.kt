package presentation.base

/**
 * Whether something is still loading or already loaded.
 */
enum class LoadState {
    /**
     * There are only two states; no value stands for a failed load.
     */
    LOADING,
    LOADED
}
