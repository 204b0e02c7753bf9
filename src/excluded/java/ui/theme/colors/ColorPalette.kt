/*
 * Builds one shared palette by passing a fixed, positional list of ARGB colors and a trailing flag
 * to the WelvoLorViewModel constructor, so callers read it through ColorPalette.colors. Every
 * color literal has alpha 0xFF, so all entries are fully opaque, and several identical literals
 * appear at different positions.
 */
package ui.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object it is initialized once, on first access, and every reader gets the same
 * colors instance.
 */
object ColorPalette {

    /**
     * Arguments bind purely by position, so inserting, removing or reordering one color shifts
     * every later value into a different parameter without a compile error, as long as the count
     * and types still match.
     */
    val colors: WelvoLorViewModel = WelvoLorViewModel(
        Color(0xFF7145D6), Color(0xFF62628A),
        Color(0xFF994742), Color(0xFF876C3C), Color(0xFF2A7B5C),
        Color(0xFF325E9F), Color(0xFFE4E4F7), Color(0xFFFFFFFF),
        Color(0xFFF7F7FC), Color(0xFF1A1A38), Color(0xFF62628A),
        Color(0xFF8383AD), Color(0xFFFFFFFF), Color(0xFF2A7B5C),
        Color(0xFF994742), Color(0xFF325E9F), Color(0xFF876C3C),
        Color(0xFF7145D6), Color(0xFFD2BFFF), Color(0xFFE4E4F7),
        Color(0xFFFFC6C2), Color(0xFFF55DAE), Color(0xFFFFEBF5),
        Color(0xFFFC8549), Color(0xFFFEF0EA), Color(0xFF34BFFA),
        Color(0xFFE5F7FF), Color(0xFF7145D6), Color(0xFF8383AD),
        Color(0xFFCC524A), Color(0xFFC48F16), Color(0xFF30A375),
        Color(0xFF3979CC), Color(0xFFC84C8E), Color(0xFFFFFFFF),
        Color(0xFF8C5CFF), Color(0xFF5B39A8), Color(0xFF8383AD),
        Color(0xFF1A1A38), Color(0xFFFD665B), Color(0xFF994742),
        Color(0xFFF3AF13), Color(0xFF876C3C), Color(0xFF41CC94),
        Color(0xFF2A7B5C), Color(0xFF4694FA), Color(0xFF325E9F),
        Color(0xFFF3EDFF), Color(0xFFF2F2FA), Color(0xFFFFECEB),
        Color(0xFFFFF5DE), Color(0xFFE6FAF2), Color(0xFFE5F0FF),
        Color(0xFFEBF5FF), Color(0xFFB696FF), Color(0xFFADADD6),
        Color(0xFFFFA49E), Color(0xFFFFD36B), Color(0xFF8AE5C1),
        Color(0xFF84BAFF), Color(0xFF434366), Color(0xFF1A1A38),
        Color(0xFF262645), Color(0xFFFFFFFF), Color(0xFFADADD6),
        Color(0xFF8383AD), Color(0xFF1A1A38), Color(0xFF5B39A8),
        Color(0xFF434366), Color(0xFF994742), Color(0xFFFF9ED2),
        Color(0xFF633457), Color(0xFFFFBE9E), Color(0xFF5F464E),
        Color(0xFF85DAFF), Color(0xFF36526B), Color(0xFFB696FF),
        Color(0xFFADADD6), Color(0xFFFFA49E), Color(0xFFFFD36B),
        Color(0xFF8AE5C1), Color(0xFF84BAFF), Color(0xFF1A1A38),
        Color(0xFFD2BFFF), Color(0xFFF3EDFF), Color(0xFFCBCBEB),
        Color(0xFFF2F2FA), Color(0xFFFFC6C2), Color(0xFFFFECEB),
        Color(0xFFFFE099), Color(0xFFFFF5DE), Color(0xFFB1EED5),
        Color(0xFFE6FAF2), Color(0xFFB1D3FF), Color(0xFFE5F0FF),
        Color(0xFF2C2643), Color(0xFF323252), Color(0xFF5C3747),
        Color(0xFF5C4F42), Color(0xFF275252), Color(0xFF294773),
        true,
    )

}
