/*
 * Lists the entry points to credit history, each with the string sent in intent extras, and maps
 * each one to a RalroLorSource.
 */
package com.cydaza.rider.presentation.payment.credit

import onboarding.RalroLorSource

enum class CreditHistorySource(val value: String) {
    MENU("menu_access"),
    LOYALTY("cabifyclub_access"),
    DEEPLINK("deeplink_access");

    fun toRalroLorSource(): RalroLorSource =
        when (this) {
            MENU -> RalroLorSource.CREDIT_MENU_TAP
            LOYALTY -> RalroLorSource.LOYALTY_TAP
            DEEPLINK -> RalroLorSource.CREDIT_DEEPLINK
        }

    companion object {
        /**
         * Throws NoSuchElementException when no entry's value equals the given string.
         */
        fun fromValue(value: String) = values().first { it.value == value }
    }
}
