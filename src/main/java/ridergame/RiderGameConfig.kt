package ridergame

import game.BannerConfig

/** How the rider game is set up for a screen: the sponsor's banner it shows, if any. */
data class RiderGameConfig(val banner: BannerConfig? = null)
