package user

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.payment.PaymentDebtInfo
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.InvoiceAddress
import com.cydaza.rider.domain.user.NationalIdType
import com.cydaza.rider.domain.user.NotificationSubscription
import com.cydaza.rider.domain.user.PhoneNumber
import com.cydaza.rider.domain.user.ReportsFrequency
import com.cydaza.rider.domain.user.UserLoyaltyProgram
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.cydaza.rider.domain.user.WorkProfile
import com.google.gson.annotations.SerializedName

/** The rider's account as GET and PATCH rider/api/user send it. */
class UserApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("surname") val surname: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("mobile_cc") val mobileCC: String?,
    @SerializedName("mobile_num") val mobileNumber: String?,
    @SerializedName("home_address") val homeAddress: String?,
    @SerializedName("avatar_url") val avatarURL: String?,
    @SerializedName("national_id_number") val nationalIdNumber: String?,
    @SerializedName("national_id_name") val nationalIdName: String? = null,
    @SerializedName("verified_identity") val verifiedIdentity: Boolean?,
    @SerializedName("notifications_subscription") val notificationsSubscription: String?,
    @SerializedName("current_payment_method_id") val currentPaymentMethodId: String?,
    @SerializedName("loyalty_program") val loyaltyProgram: LoyaltyProgramApiModel?,
    @SerializedName("country") val country: String? = null,
    @SerializedName("has_work_profile") val hasWorkProfile: Boolean? = null,
    @SerializedName("is_eligible_for_work_profile") val isEligibleForWorkProfile: Boolean? = null,
    @SerializedName("has_fiscal_data") val hasFiscalData: Boolean? = null,
    @SerializedName("work_profile") val workProfile: WorkProfileApiModel? = null,
    @SerializedName("invitations_enabled") val areInvitationsEnabled: Boolean? = null,
    @SerializedName("payment_debt") val paymentDebt: PaymentDebtApiModel? = null,
    @SerializedName("trusted_contact") val trustedContact: Contact? = null,
    @SerializedName("payment_method") val paymentMethod: PaymentMethodApiModel? = null,
) {
    /** The method the rider pays with: its gateway and status, which the user's readers check, and its text and icon. */
    class PaymentMethodApiModel(
        @SerializedName("id") val id: String?,
        @SerializedName("gateway_type") val gatewayType: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("title") val title: String? = null,
        @SerializedName("icon_url") val iconUrl: String? = null,
    )

    class PaymentDebtApiModel(
        @SerializedName("amount") val amount: Int?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("amount_formatted") val formattedText: String?,
    )

    class WorkProfileApiModel(
        @SerializedName("default_invoice_address_name") val defaultInvoiceAddressName: String?,
        @SerializedName("reports_frequency") val reportsFrequency: String?,
        @SerializedName("default_invoice_address_id") val defaultInvoiceAddressId: String? = null,
    )

    // The loyalty card: its number is required, while the program id may be missing.
    // UpdateUserRequest sends it back in this same shape.
    class LoyaltyProgramApiModel(
        @SerializedName("card_number") val cardNumber: String,
        @SerializedName("program_id") val programId: String?,
    )

    // Null names and email become empty strings, and a missing national id name becomes an empty
    // NationalIdType. The nullable flags count as true only when the server sent true, except
    // isEligibleForWorkProfile, which stays nullable. The subscription is matched by name ignoring
    // case, so "all" and "ALL" both match, and an unknown or missing value falls back to ALL. The
    // reports frequency must match a value exactly and is otherwise null. An invoice address is
    // built only when its name is present. The trusted contact is carried as miraTor.
    fun toDomain() = DomainUser(
        id = id,
        name = name.orEmpty(),
        surname = surname.orEmpty(),
        email = email.orEmpty(),
        phoneNumber = PhoneNumber(mobileCC, mobileNumber),
        homeAddress = homeAddress,
        avatarURL = avatarURL,
        nationalIDNumber = nationalIdNumber,
        nationalIdType = NationalIdType(nationalIdName.orEmpty()),
        verifiedIdentity = verifiedIdentity == true,
        notificationsSubscription = NotificationSubscription.values()
            .firstOrNull { it.name.equals(notificationsSubscription, ignoreCase = true) } ?: NotificationSubscription.ALL,
        currentPaymentMethodId = currentPaymentMethodId,
        userLoyaltyProgram = loyaltyProgram?.let { UserLoyaltyProgram(it.cardNumber, it.programId) },
        country = country,
        hasWorkProfile = hasWorkProfile == true,
        isEligibleForWorkProfile = isEligibleForWorkProfile,
        hasFiscalData = hasFiscalData == true,
        workProfile = workProfile?.let { profile ->
            WorkProfile(
                defaultInvoiceAddress = profile.defaultInvoiceAddressName?.let(::InvoiceAddress),
                reportsFrequency = ReportsFrequency.values().firstOrNull { it.value == profile.reportsFrequency },
                defaultInvoiceId = profile.defaultInvoiceAddressId,
            )
        },
        areInvitationsEnabled = areInvitationsEnabled == true,
        paymentDebtInfo = paymentDebt?.let { PaymentDebtInfo(it.amount, it.currency, null, null, null, it.formattedText) },
        miraTor = trustedContact,
        userPaymentMethod = paymentMethod?.let { UserPaymentMethod(it.id, it.gatewayType, it.status, title = it.title, icon = it.iconUrl) },
    )
}
