package app.ixdenia

/** The wallet's screens a link or a menu can open. */
enum class WalletDestination { BALANCE_HISTORY, RECHARGE }
