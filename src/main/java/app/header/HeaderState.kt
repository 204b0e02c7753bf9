package app.header

/**
 * What a shared vehicle's sheet header shows: its title and action button, the button enabled or
 * waiting for its action.
 */
data class HeaderState(
    val title: String = "",
    val action: HeaderAction = HeaderAction.NONE,
    val enabled: Boolean = true,
    val loading: Boolean = false,
)
