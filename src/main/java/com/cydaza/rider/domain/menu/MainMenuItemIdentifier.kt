/*
 * Names every main menu entry with a string id and an integer priority. Fixed entries are
 * singleton objects, and Custom builds an entry from an id given at run time. Priorities are not
 * unique: the three Loyalty tiers reuse Loyalty's value of 1.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class MainMenuItemIdentifier(val id: String, val priority: Int) {

    @DontObfuscate
    class Custom(id: String, customPriority: Int = DEFAULT_CUSTOM_PRIORITY) : MainMenuItemIdentifier(id, customPriority)

    @DontObfuscate
    data object NewJourney : MainMenuItemIdentifier("ORDER_AGAIN", 2)

    @DontObfuscate
    data object Activity : MainMenuItemIdentifier("JOURNEYS_ITEM", 0)

    @DontObfuscate
    data object Loyalty : MainMenuItemIdentifier("cabifyclub_item", 1) {

        /**
         * Each tier's id is Loyalty's id with a suffix such as _silver, and its priority copies
         * Loyalty's, so a change to Loyalty's values reaches all three tiers.
         */
        data object Silver : MainMenuItemIdentifier("${Loyalty.id}_silver", Loyalty.priority)

        data object Gold : MainMenuItemIdentifier("${Loyalty.id}_gold", Loyalty.priority)

        data object Bronze : MainMenuItemIdentifier("${Loyalty.id}_bronze", Loyalty.priority)
    }

    @DontObfuscate
    data object AddPersonalAccountBanner : MainMenuItemIdentifier("ADD_PERSONAL_ACCOUNT_BANNER_ITEM", 3)

    @DontObfuscate
    data object MyAccount : MainMenuItemIdentifier("MY_ACCOUNT_ITEM", 4)

    @DontObfuscate
    data object MyConsumption : MainMenuItemIdentifier("MY_CONSUMPTION_ITEM", 5)

    @DontObfuscate
    data object Payment : MainMenuItemIdentifier("PAYMENT_ITEM", 7)

    @DontObfuscate
    data object IxvoRix : MainMenuItemIdentifier("BETA_UPDATE", 8)

    @DontObfuscate
    data object WorkProfile : MainMenuItemIdentifier("WORK_PROFILE", 9)

    @DontObfuscate
    data object Safety : MainMenuItemIdentifier("SAFETY_ITEM", 12)

    @DontObfuscate
    data object Credit : MainMenuItemIdentifier("credit_item", 13)

    @DontObfuscate
    data object Help : MainMenuItemIdentifier("HELP_ITEM", 14)

    @DontObfuscate
    data object Admin : MainMenuItemIdentifier("ADMIN_ITEM", 100)

    // Footer item will always be last
    @DontObfuscate
    data object Footer : MainMenuItemIdentifier("FOOTER_ITEM", 101)

    companion object {
        const val DEFAULT_CUSTOM_PRIORITY = 99
    }
}
