package app.paging

/**
 * Loading state of a [PagedAdapter].
 */
enum class LoadingState {
    /** waiting for async loading task to finish */
    LOADING,

    /** ready to show items */
    SHOWING,

    /** in error condition */
    ERROR
}
