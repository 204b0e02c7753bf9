package user

import com.cydaza.rider.domain.user.DomainUser

/**
 * Copies the current profile; avatarImage and miraTor stay null.
 */
fun DomainUser.toUserUpdate() = UserUpdate(
    id = id,
    name = name,
    surname = surname,
    email = email,
    mobileNumber = phoneNumber.number,
    mobileCC = phoneNumber.countryCode,
    homeAddress = homeAddress,
    avatarURL = avatarURL,
    nationalIDNumber = nationalIDNumber,
    notificationsSubscription = notificationsSubscription,
    currentPaymentMethodId = currentPaymentMethodId,
    userLoyaltyProgram = userLoyaltyProgram
)
