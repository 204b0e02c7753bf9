package app.payment.onboarding

import com.cydaza.rider.domain.user.UserPaymentMethod

/** The rider's own method counts as selected once it has an id. */
internal fun UserPaymentMethod.isPaymentMethodSelected() = id != null

internal fun UserPaymentMethod.toOnboardingPaymentMethod() = OnboardingPaymentMethod(
    id = id.orEmpty(),
    gateway = gateway.orEmpty()
)
