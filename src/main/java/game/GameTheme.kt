package game

import android.graphics.Bitmap

/**
 * What the rider game draws: the sprites of a partner's ad (either may be missing), or one of the
 * app's own themes.
 */
sealed class GameTheme {
    data class GameSprites(val carSprite: Bitmap?, val personSprite: Bitmap?) : GameTheme()

    data class ThemeWrapper(val type: GameThemeType) : GameTheme()
}

/** The app's own game themes, by the value the remote setting gives; an unknown value is the default. */
enum class GameThemeType(val value: String) {
    DEFAULT("default"),
    SUMMER("summer");

    companion object {
        fun fromValue(value: String?): GameThemeType = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
