package ridergame

import game.BannerConfig

/** The rider game's setup: its theme and the texts it shows. */
typealias RiderGameConfig = BannerConfig
