/*
 * Holds composable lambdas as fields of an object, so each use shares one instance instead of
 * creating a new lambda. One is the close icon for the back button. The other previews
 * CollapsedTopBarContent with three fixed sample messages and no-op callbacks.
 */
package com.cydaza.rider.permission.notification

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme
import collections.immutableListOf

object NotificationPermissionScreenSingletons {
    /**
     * Draws the ic_close drawable but announces it with the back accessibility label, tinted with
     * the theme's iconTint color.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconTint
        )
    }

    // Sample content used to preview the screen.
    val previewLambda: @Composable () -> Unit = {
        CollapsedTopBarContent(
            state = NotificationPermissionState(
                messages = immutableListOf(
                    ContactInfoListView("Mensaje de tu conductor", "Marcos, Te espero frente a nosedonde", "20 min"),
                    ContactInfoListView("Mensaje de tu conductor", "Marcos, Te espero frente a nosedonde", "15 min"),
                    ContactInfoListView("Mensaje de tu conductor", "Marcos, Te espero frente a nosedonde", "2 min")
                )
            ),
            onBack = {},
            onAction = {}
        )
    }
}
