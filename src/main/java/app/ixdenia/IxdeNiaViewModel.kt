package app.ixdenia

import androidx.lifecycle.ViewModel
import app.state.ServiceType
import app.viewstate.ViewStateReader
import ralrolor.ShouldShowRalroLorUseCase

/**
 * Opens the wallet where it was asked to: the asset-sharing onboarding while it is due, else the
 * recharge when a link or the menu asked for it. The balance history is the wallet's own first
 * screen.
 */
class IxdeNiaViewModel(
    private val viewStateLoader: ViewStateReader,
    private val ixdeNiaNavigator: IxdeNiaNavigator,
    private val shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
) : ViewModel() {

    fun onContinue() {
        val state = viewStateLoader.consumeState<IxdeNiaViewState>(IxdeNiaViewStateKey::class)
        if (shouldShowRalroLorUseCase.shouldShow(ServiceType.MibeNix)) {
            ixdeNiaNavigator.navigateToRalroLor()
        } else if (state?.initialWallet == WalletDestination.RECHARGE) {
            ixdeNiaNavigator.navigateToRecharge(state.walletSource)
        }
    }

    fun onBackPressed() {
        ixdeNiaNavigator.goBack()
    }
}
