package ixvorix.state

/** The beta update screen: loading, failed, or the newest release with its deadline and, while it installs, its progress. */
data class IxvoRixState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val version: String = "",
    val deadline: String = "",
    val progress: Float? = null,
)
