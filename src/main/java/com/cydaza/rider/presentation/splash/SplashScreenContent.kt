/*
 * Renders one Box that fills the screen with the app name centred in it; both texts use the
 * theme's onPrimary colour, so they stay readable against the primary background.
 */
package com.cydaza.rider.presentation.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The splash: the app's name on its brand colour, with the footer of a splash ad when one shows. */
@Composable
fun SplashScreenContent(splashMode: SplashMode) {
    Box(Modifier.fillMaxSize().background(AppTheme.colors.primary)) {
        Text(
            text = stringResource(R.string.app_name),
            style = AppTheme.typography.headline,
            color = AppTheme.colors.onPrimary,
            modifier = Modifier.align(Alignment.Center)
        )
        // The is-check smart-casts splashMode, which is what lets footerText be read; any other
        // mode shows only the name. The padding comes after the alignment, so the footer sits 24dp
        // in from the bottom edge.
        if (splashMode is SplashMode.Advertisements) {
            Text(
                text = splashMode.footerText,
                style = AppTheme.typography.body,
                color = AppTheme.colors.onPrimary,
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp)
            )
        }
    }
}
