/*
 * Provides the app's colours and typography through two static composition locals and mirrors the
 * colours into Material's colour set. AppTheme2 picks the light or dark palette, provides it with
 * a fresh AppTypography, then wraps the content in MaterialTheme; both invoke operators only
 * forward to it, the one-argument form taking the dark setting from the system. The getters on
 * AppTheme and AppThemeColors read those locals, so outside a theme they return the locals'
 * defaults.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Default when no theme is above the reader: the light palette. Being static, a newly provided
 * value recomposes the whole subtree, not just the readers.
 */
private val LocalAppColors = staticCompositionLocalOf { AppColors.Light }
private val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/**
 * The app's Compose theme: `AppTheme { ... }` shows content in it, `AppTheme.colors` and
 * `AppTheme.typography` read it.
 */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    /**
     * textColors, color and the matching typography aliases return the very objects that colors
     * and typography return.
     */
    val textColors: AppColors
        @Composable @ReadOnlyComposable get() = colors
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    val text: AppTypography
        @Composable @ReadOnlyComposable get() = typography
    val color: AppColors
        @Composable @ReadOnlyComposable get() = colors
    val font: AppTypography
        @Composable @ReadOnlyComposable get() = typography
    /**
     * Not read from a local: it is the same AppShadows object in light and dark.
     */
    val shadows: AppShadows get() = AppShadows

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = AppTheme2(isSystemInDarkTheme(), content)

    @Composable
    operator fun invoke(isDarkTheme: Boolean, content: @Composable () -> Unit) = AppTheme2(isDarkTheme, content)

    object AppThemeColors {
        val colors: AppColors
            @Composable @ReadOnlyComposable get() = LocalAppColors.current
        val current: AppColors
            @Composable @ReadOnlyComposable get() = colors
        val typography: AppTypography
            @Composable @ReadOnlyComposable get() = LocalAppTypography.current
        val background @Composable @ReadOnlyComposable get() = colors.background
        val surface @Composable @ReadOnlyComposable get() = colors.surface
        val outline @Composable @ReadOnlyComposable get() = colors.outline
        val onSurface @Composable @ReadOnlyComposable get() = colors.onSurface
        val iconPrimary @Composable @ReadOnlyComposable get() = colors.iconPrimary
        val iconSuccess @Composable @ReadOnlyComposable get() = colors.success
    }
}

/** The app's theme in its light or dark colours; Material components inside follow it. */
@Composable
fun AppTheme2(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (isDarkTheme) AppColors.Dark else AppColors.Light
    // copy keeps the base set's other Material colours and overrides the seven colours the app
    // palette defines, plus isLight.
    val material = (if (isDarkTheme) darkColors() else lightColors()).copy(
        primary = colors.primary,
        background = colors.background,
        surface = colors.surface,
        error = colors.error,
        onPrimary = colors.onPrimary,
        onBackground = colors.onBackground,
        onSurface = colors.onSurface,
        isLight = !isDarkTheme
    )
    CompositionLocalProvider(LocalAppColors provides colors, LocalAppTypography provides AppTypography()) {
        MaterialTheme(colors = material, content = content)
    }
}
