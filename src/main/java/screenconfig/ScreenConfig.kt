package screenconfig

/** The kind of stop or place a location screen is picking: a journey's pickup or stop, or a saved place. */
enum class ScreenConfig {
    Pickup,
    Intermediate,
    Home,
    Work,
    Favorite,
}
