package actions

/** Actions a server answer names by [key] that the app carries out itself. */
enum class NavigationAction(val key: String) {
    /** Go to the address search, to set the journey's stops again. */
    OPEN_SET_ADDRESS_ACTION_ID("open_set_address"),
}
