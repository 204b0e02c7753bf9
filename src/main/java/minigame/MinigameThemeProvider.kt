/*
 * Supplies the minigame banner config, preferring a theme applied at runtime over the theme named
 * by a remote setting.
 */
package minigame

import game.BannerConfig
import game.GameTheme
import game.GameThemeType
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey

class MinigameThemeProvider(private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase) {

    private var cachedConfig: BannerConfig? = null

    fun applyTheme(theme: GameTheme) {
        cachedConfig = MinigameThemeFactory.create(theme)
    }

    fun getTheme(): BannerConfig {
        val theme = getRemoteSettingsUseCase.execute(RemoteSettingKey.HIRE_MINI_GAME_THEME)

        // The remote setting is read on every call, even when the config cached by applyTheme is
        // returned.
        return cachedConfig ?: MinigameThemeFactory.createFromTheme(GameThemeType.fromValue(theme))
    }
}
