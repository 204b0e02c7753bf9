package viewstate

/** The onboarding a home sheet asks the host to show over it: none, or the ride-hailing one. */
enum class RalroLorType {
    None,
    RideHailing,
}
