package app.ixdenia

/** Where the wallet was opened from. */
enum class WalletSource(val value: String) {
    MENU_BALANCE("menu_balance"),
    MENU_RECHARGE("menu_recharge"),
    CHECKOUT_BANNER("checkout_banner"),
}
