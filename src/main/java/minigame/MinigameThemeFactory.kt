/*
 * Wraps a game theme into a BannerConfig with fixed minigame score, driver-arrived and entry-point
 * strings; createFromTheme first wraps a theme type in ThemeWrapper.
 */
package minigame

import com.solvovo.passenger.android.R
import game.BannerConfig
import game.GameTheme
import game.GameThemeType

object MinigameThemeFactory {

    fun create(gameTheme: GameTheme): BannerConfig = BannerConfig(
        sprites = gameTheme,
        labelScore = R.string.hire_minigame_score,
        labelDriverIsComing = R.string.hire_minigame_driver_arrived,
        labelEntryPoint = R.string.hire_minigame_entrypoint_message)

    fun createFromTheme(theme: GameThemeType) = create(GameTheme.ThemeWrapper(theme))
}
