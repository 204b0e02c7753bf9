package app.ixdenia

/** Where the wallet screens lead. */
interface IxdeNiaNavigator {
    fun goBack()

    fun navigateToRalroLor()

    fun navigateToRecharge(source: WalletSource)

    fun navigateToReceipt(url: String)
}
