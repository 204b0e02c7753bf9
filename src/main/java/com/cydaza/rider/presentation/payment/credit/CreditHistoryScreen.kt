package com.cydaza.rider.presentation.payment.credit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.credit.CreditScreenState
import app.payment.credit.CreditHistoryNativeScreen
import app.payment.credit.CreditPresenter
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState

/**
 * The native credit screen with its whispers over it. Its taps go to the activity's view model,
 * the one already in the activity's store.
 */
@Composable
fun CreditHistoryScreen(whisperHostState: WhisperHostState, state: CreditScreenState) {
    val viewModel: CreditPresenter = viewModel()
    Box(Modifier.systemBarsPadding()) {
        CreditHistoryNativeScreen(
            state = state,
            onGoBack = viewModel::onBackPressed,
            onAboutTap = viewModel::openCreditInformation,
            onRetryTap = viewModel::refresh,
            onShowMoreTxsTap = viewModel::onAddCodeTapped,
            onTransactionsActionTap = { viewModel.openHelp() },
            onMakeRechargeTap = viewModel::openAddCodeCredit,
        )
        Whisper(hostState = whisperHostState)
    }
}
