/*
 * Shows the external payment method gateway flow as one full-screen layout chosen from a
 * GatewayState, cross-fading whenever the state changes. The main composable maps each state to
 * one of three layouts: a progress layout for connecting and uploading, an error layout with a
 * retry button, and a success layout. Retries go back to the caller through the two callbacks. The
 * screen keeps no flow state of its own, so nothing changes until the caller passes a new state.
 * Each layout uses the same themed column with system bar padding and weighted spacers that place
 * the content vertically.
 */
package com.cydaza.rider.presentation.payment.gateway

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import app.payment.link.LinkData
import androidx.compose.material.CircularProgressIndicator
import theme.AppTheme

/**
 * onRetryGettingUrl is wired only to ConnectingError, and onRetryAddingPayment only to
 * UploadingError, which supplies the LinkData to resend.
 */
@Composable
fun AddExternalPaymentMethodGatewayScreen(
    modifier: Modifier = Modifier,
    state: GatewayState,
    onRetryGettingUrl: () -> Unit,
    onRetryAddingPayment: (LinkData) -> Unit
) {
    // The content lambda reads target, not state, so during a fade each outgoing layout keeps
    // rendering its own state, including the data of an UploadingError being faded out.
    Crossfade(
        targetState = state,
        modifier = modifier,
        label = "cross_fade"
    ) { target ->
        when (target) {
            // Idle, Connecting and Operating share one loading layout and copy, so moving between
            // them shows no new text.
            GatewayState.Idle,
            GatewayState.Connecting,
            GatewayState.Operating -> {
                OperatingScreen(
                    title = stringResource(R.string.psd2_authentication_loading_title),
                    subtitle = stringResource(R.string.psd2_authentication_loading_subtitle)
                )
            }

            // This error layout uses the same icon and strings as the UploadingError branch below;
            // only the retry action differs.
            GatewayState.ConnectingError -> {
                ExternalPaymentMethodErrorScreen(
                    icon = R.drawable.il_error_credit,
                    title = stringResource(R.string.psd2_add_payment_error_alert_title),
                    subtitle = stringResource(R.string.psd2_add_payment_error_alert_subtitle),
                    buttonText = stringResource(R.string.psd2_add_payment_error_alert_button),
                    onClick = onRetryGettingUrl
                )
            }

            is GatewayState.UploadingError -> {
                // The lambda captures target.data, so a retry resends the same LinkData that
                // failed rather than fetching a new URL.
                ExternalPaymentMethodErrorScreen(
                    icon = R.drawable.il_error_credit,
                    title = stringResource(R.string.psd2_add_payment_error_alert_title),
                    subtitle = stringResource(R.string.psd2_add_payment_error_alert_subtitle),
                    buttonText = stringResource(R.string.psd2_add_payment_error_alert_button),
                    onClick = { onRetryAddingPayment(target.data) }
                )
            }

            // Uploading uses the same progress layout as connecting but with its own copy.
            GatewayState.Uploading -> {
                OperatingScreen(
                    title = stringResource(R.string.payments_add_status_title),
                    subtitle = stringResource(R.string.payments_add_status_subtitle)
                )
            }

            // The success layout has no button, so leaving this screen depends on the caller
            // changing state or navigating.
            GatewayState.Success -> {
                SuccessScreen()
            }
        }
    }
}

/**
 * onClick defaults to a no-op, so leaving it out shows a button that does nothing.
 */
@Composable
fun ExternalPaymentMethodErrorScreen(
    modifier: Modifier = Modifier,
    icon: Int,
    title: String,
    subtitle: String,
    buttonText: String,
    onClick: () -> Unit = {}
) {
    with(AppTheme) {
        Column(
            modifier = modifier
                .background(colors.background)
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weight spacer and the one before the button split the free height equally,
            // which centres the image and text above the button and keeps the button near the
            // bottom.
            Spacer(Modifier.weight(1f))
            // contentDescription is null, so accessibility services skip the image as decorative.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = title,
                color = colors.textPrimary,
                style = typography.body
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                color = colors.textSecondary,
                style = typography.body,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.weight(1f))
            PrimaryButton(
                text = buttonText,
                onClick = onClick
            )
            // A fixed 16dp gap keeps the button off the navigation bar padding.
            Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
private fun OperatingScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String
) {
    with(AppTheme) {
        Column(
            modifier = modifier
                .background(colors.background)
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Equal weights above and below centre the spinner and text vertically, since this
            // layout has no button.
            Spacer(Modifier.weight(1f))
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = title,
                color = colors.textPrimary,
                style = typography.body
            )
            // Unlike the error layout, there is no 8dp spacer between title and subtitle here.
            Text(
                text = subtitle,
                color = colors.textSecondary,
                style = typography.body,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

@Composable
private fun SuccessScreen(modifier: Modifier = Modifier) {
    with(AppTheme) {
        Column(
            modifier = modifier
                .background(colors.background)
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The success layout uses the same equal-weight centring as the progress layout, with
            // a fixed image and string.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_creditcard_success),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.payments_add_payment_method_success),
                color = colors.textPrimary,
                style = typography.body
            )
            Spacer(Modifier.weight(1f))
        }
    }
}
