package com.cydaza.rider.domain.user

import cache.Keyed
import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.payment.PaymentDebtInfo

/** The signed-in rider's account as the app keeps it (GET rider/api/user). */
data class DomainUser(
    val id: String,
    val name: String,
    val surname: String,
    val email: String,
    val phoneNumber: PhoneNumber,
    val homeAddress: String? = null,
    val avatarURL: String? = null,
    val nationalIDNumber: String? = null,
    val nationalIdType: NationalIdType = NationalIdType(""),
    val verifiedIdentity: Boolean = false,
    val notificationsSubscription: NotificationSubscription = NotificationSubscription.ALL,
    val currentPaymentMethodId: String? = null,
    val userLoyaltyProgram: UserLoyaltyProgram? = null,
    val isCompany: Boolean = false,
    val miraTor: Contact? = null,
    val userPaymentMethod: UserPaymentMethod? = null,
    val canAddPaymentMethod: Boolean = true,
    val paymentMethodsCount: Int? = null,
    val paymentDebtInfo: PaymentDebtInfo? = null,
    val hasDoneFirstDropOff: Boolean? = null,
    val country: String? = null,
    val clientId: String? = null,
    val hasWorkProfile: Boolean = false,
    val isEligibleForWorkProfile: Boolean? = null,
    val hasFiscalData: Boolean = false,
    val workProfile: WorkProfile? = null,
    val areInvitationsEnabled: Boolean = false,
) : Keyed<String> {
    override val key: String get() = id

    val hasPaymentMethod: Boolean get() = currentPaymentMethodId != null

    /** Name and surname, as the side menu's header shows them. */
    val fullName: String get() = "$name $surname".trim()

    /** The selected payment method's status, as the payment entry of the side menu flags it. */
    fun isSelectedPaymentMethodAboutToExpire(): Boolean =
        userPaymentMethod?.paymentMethodStatus == app.payment.PaymentMethodStatus.ABOUT_TO_EXPIRE

    fun isSelectedPaymentMethodExpired(): Boolean =
        userPaymentMethod?.paymentMethodStatus == app.payment.PaymentMethodStatus.EXPIRED

    fun isSelectedPaymentMethodUnavailable(): Boolean =
        userPaymentMethod?.paymentMethodStatus?.isUnavailable() == true

    /** A debt is pending: the payment screens show it first. */
    val shouldShowDebt: Boolean get() = paymentDebtInfo != null
}

/** The kind of national ID the rider's country asks for, by the name riders know it under (e.g. DNI). */
data class NationalIdType(val nationalIdName: String)

data class PhoneNumber(val countryCode: String?, val number: String?)

enum class NotificationSubscription { ALL, JOURNEY_ONLY }

data class UserLoyaltyProgram(val cardNumber: String, val programId: String?)

/** The server refused the national ID number; message is its field error. */
class UpdateNationalIdError(val errorMessage: String) : Exception(errorMessage)
