package sidebutton

/** The button beside the home's search box, as the travel_home_side_button remote setting names it. */
enum class SideButtonType(val rawValue: String) {
    TRAVEL_HOME_RESERVE("reserve"),
}
