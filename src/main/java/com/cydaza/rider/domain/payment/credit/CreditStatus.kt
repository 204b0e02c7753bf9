package com.cydaza.rider.domain.payment.credit

import cache.Keyed

/** The user's credit: its balance, whether payments use it, and the wallet that holds it. */
data class CreditStatus(
    val enabled: Boolean,
    val amountFormatted: String,
    val isZero: Boolean,
    val shouldDisplay: Boolean,
    val walletId: String?,
    val currency: String,
) : Keyed<String> {
    /** One status per user, kept under the key the credit repository reads. */
    override val key: String get() = "UNIQUE"
}
