package journey.action.model

/** What a rider asks a shared vehicle to do during the ride; sent by its name in lower case (open_trunk, toot). */
enum class JourneyAction { OPEN_TRUNK, TOOT }
