/*
 * Draws a full-screen permission prompt from a PermissionRequesterViewState: an optional image, a
 * heading, secondary text, then deny and accept buttons. The screen keeps no state of its own, and
 * both clicks go straight to the caller's lambdas, which do nothing by default.
 */
package com.cydaza.rider.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import buttons.SecondaryButton
import theme.AppTheme

@Composable
fun PermissionRequesterScreen(
    modifier: Modifier = Modifier,
    state: PermissionRequesterViewState,
    onDenyClick: () -> Unit = {},
    onAcceptClick: () -> Unit = {}
) {
    Column(
        modifier =
        modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one after the texts both have weight 1f, so they split the free
        // height equally and center the image and texts above the buttons.
        Spacer(modifier = Modifier.weight(1f))

        // When imageResource is null the image is skipped. Its empty contentDescription gives it
        // no spoken label.
        state.imageResource?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "",
                modifier = Modifier
                    .testTag("prs_image")
                    .padding(vertical = 8.dp)
            )
        }


        // The heading semantics let accessibility services jump straight to the main message.
        Text(
            text = state.mainMessage,
            modifier =
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .semantics { heading() },
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )

        Text(
            text = state.secondaryMessage,
            modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 16.dp),
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )

        Spacer(modifier = Modifier.weight(1f))


        // Deny is placed before accept, so the primary button ends up at the bottom. The test tags
        // let UI tests find each button.
        SecondaryButton(
            modifier = Modifier.testTag("prs_deny_button"),
            text = state.denyPermissionText,
            onClick = onDenyClick
        )

        // The 8dp top padding keeps the accept button apart from the deny button above it.
        PrimaryButton(
            modifier = Modifier.testTag("prs_accept_button").padding(top = 8.dp),
            text = state.acceptText,
            onClick = onAcceptClick
        )
    }
}
