/*
 * Maps PaymentMethodOption and PaymentMethodInfo into OnboardingPaymentMethod, turning null
 * strings into empty ones via orEmpty.
 */
package app.payment.onboarding

import domain.payment.PaymentMethodOption
import com.cydaza.rider.domain.payment.PaymentMethodInfo

internal fun PaymentMethodOption.toOnboardingPaymentMethod() = OnboardingPaymentMethod(
    id = id,
    title = title,
    gateway = gatewayType.value,
    iconUrl = iconUrl.orEmpty()
)

internal fun PaymentMethodInfo.toOnboardingPaymentMethodFromInfo() = OnboardingPaymentMethod(
    id = getId().orEmpty(),
    title = getFormattedText(),
    gateway = getGateway().orEmpty(),
    iconUrl = getIcon()
)
