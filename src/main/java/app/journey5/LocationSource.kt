package app.journey5

/** Where the rider picked a location from while setting up a journey. */
enum class LocationSource { AUTOCOMPLETE, SLIDER }
