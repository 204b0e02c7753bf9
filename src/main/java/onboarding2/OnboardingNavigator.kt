/*
 * The navigation actions the onboarding flow needs: moving between its steps, leaving, and opening
 * permission or payment screens.
 */
package onboarding2

import domain.payment.PaymentMethodOption
import com.cydaza.rider.permission.PermissionDescriptor as Permission

interface OnboardingNavigator {
    fun goBack()
    fun finish()
    fun navigateToHome()
    fun showWelcomeStep()
    fun showPaymentMethodsStep()
    fun showAccessibilityStep()
    fun requestPermission(permission: Permission)
    fun openPaymentActivity(option: PaymentMethodOption?)
}
