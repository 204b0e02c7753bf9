/*
 * Connects the recharge confirmation screen's callbacks to ConfirmRechargeViewModel. The state and
 * the snackbar delegate pass through unchanged.
 */
package app.analytics.authentication

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.ui.feedback.SnackbarDelegate

/** The confirmation screen over the fragment's view model (the one its viewModels delegate holds). */
@Composable
fun RechargeConfirmationContent(
    fragment: RechargeConfirmationFragment,
    snackBarDelegate: SnackbarDelegate,
    viewState: RechargeConfirmationState,
) {
    // Keyed by the fragment, so every recomposition gets the view model already stored for that
    // fragment instead of building a new one.
    val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory)[ConfirmRechargeViewModel::class.java]
    RechargeConfirmationScreen(
        state = viewState,
        whisperDelegate = snackBarDelegate,
        onContinueClicked = viewModel::startNewRecharge,
        onBackClicked = viewModel::onBackPressed,
        onOtherPaymentMethodClicked = viewModel::navigateBack,
        onRetryClicked = { viewModel.resetState() },
        onTosClicked = viewModel::openTermsOfService,
    )
}
