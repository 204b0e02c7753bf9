package game

/** The sponsor's line the rider game writes above its track. */
data class BannerConfig(val text: String)
