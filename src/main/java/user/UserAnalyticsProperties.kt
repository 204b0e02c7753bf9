/*
 * Builds flat analytics property maps from a user, an account roles summary and a loyalty status.
 * Each public function returns a new map. getUserProperties fills a mutable map through private
 * extension helpers, and each helper writes its own fixed keys. Most missing values become
 * "(none)", but a missing client id becomes an empty string and a missing country stays null.
 */
package user

import accounts.AccountRolesSummary
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.UserLoyaltyProgram
import scheduling.format
import scheduling.hasPaymentDebt

object UserAnalyticsProperties {

    /**
     * is_private is the negation of isCompany as the string "true" or "false", and a null
     * hasDoneFirstDropOff reports "false".
     */
    fun getUserFlagsProperties(user: DomainUser): Map<String, Any> =
        mapOf(
            "is_private" to user.isCompany.not().toString(),
            "has_done_first_drop_off" to (user.hasDoneFirstDropOff ?: false).toString()
        )

    /**
     * The counts pass through unchanged, and account_selected_type is "corp" only when
     * isCorpSelected is true.
     */
    fun getAccountRolesProperties(accountRolesSummary: AccountRolesSummary): Map<String, Any?> =
        mapOf(
            "number_accounts_private" to accountRolesSummary.privateAccountsCount,
            "number_accounts_corp" to accountRolesSummary.corpAccountsCount,
            "number_accounts_logged_device" to accountRolesSummary.loggedDeviceAccountsCount,
            "account_selected_type" to when (accountRolesSummary.isCorpSelected) {
                true -> "corp"
                else -> "private"
            }
        )

    /**
     * mutableMapOf keeps insertion order, and since the helpers write distinct keys, their call
     * order only changes iteration order.
     */
    fun getUserProperties(user: DomainUser): Map<String, Any?> =
        mutableMapOf<String, Any?>().also { analyticsDataMap ->
            analyticsDataMap.addPaymentMethodProperties(user)
            analyticsDataMap.addPaymentDebtProperties(user)
            analyticsDataMap.addCountry(user.country)
            analyticsDataMap.addClientId(user.clientId)
            analyticsDataMap.addFidelityProgram(user.userLoyaltyProgram)
        }

    private fun MutableMap<String, Any?>.addClientId(clientId: String?) {
        // A null id becomes an empty string here, not "(none)".
        this["client_id"] = clientId.orEmpty()
    }

    private fun MutableMap<String, Any?>.addPaymentMethodProperties(user: DomainUser) {
        val userPaymentMethod = user.userPaymentMethod
        // With no payment method, both type and state report "(none)", while a non-null count
        // keeps its own type instead of becoming a string.
        this["selected_pm_type"] = (userPaymentMethod?.gateway).orNone()
        this["selected_pm_state"] = (userPaymentMethod?.state).orNone()
        this["number_pm_available"] = user.paymentMethodsCount.orNone()
    }

    private fun MutableMap<String, Any?>.addPaymentDebtProperties(user: DomainUser) {
        // The debt flag comes from hasPaymentDebt on the raw info. Each detail key below reports
        // "(none)" when the info or that field is null, and the date uses the pattern yyyy-MM-dd
        // HH:mm.
        this["payments_debt"] = hasPaymentDebt(user.paymentDebtInfo)
        val paymentDebtInfo = user.paymentDebtInfo
        this["payments_debt_amount"] = (paymentDebtInfo?.amount).orNone()
        this["payments_debt_currency"] = (paymentDebtInfo?.currency).orNone()
        this["payments_debt_date"] = (paymentDebtInfo?.date?.format("yyyy-MM-dd HH:mm")).orNone()
        this["payments_debt_payment_method_id"] = (paymentDebtInfo?.paymentMethodId).orNone()
        this["payments_debt_payment_id"] = (paymentDebtInfo?.paymentId).orNone()
    }

    private fun MutableMap<String, Any?>.addFidelityProgram(userLoyaltyProgram: UserLoyaltyProgram?) {
        // Reports "on" only when both the program and its programId are non-null.
        this["fidelity_program"] = if (userLoyaltyProgram?.programId == null) "off" else "on"
    }

    // Missing analytics values are reported as "(none)"
    private fun Any?.orNone() = this ?: "(none)"

    private fun MutableMap<String, Any?>.addCountry(userCountry: String?) {
        // Stored as is, so a missing country is written as null.
        this["user_country"] = userCountry
    }

    /**
     * A null status reports level "none" and an empty benefits list.
     */
    fun getLoyaltyProperties(loyaltyStatus: LoyaltyStatus?) = mapOf(
        "loyaltyprogram_level" to (loyaltyStatus?.level).levelAnalyticsName,
        "benefits" to (loyaltyStatus?.benefits?.map { it.analyticsName } ?: emptyList())
    )
}
