package theme

import androidx.compose.runtime.Composable

/** The theme of the checkout's compose parts. */
@Composable
fun EstimatedPriceTheme(isDarkTheme: Boolean, content: @Composable () -> Unit) = AppTheme2(isDarkTheme, content)
