/*
 * Holds indicator visibility and color, which default to false and 0.
 */
package loadingindicator

data class LoadingIndicatorState(
    val showLoadingIndicator: Boolean = false,
    val indicatorColor: Int = 0
)
