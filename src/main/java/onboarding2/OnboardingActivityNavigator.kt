/*
 * Implements onboarding navigation for a NewUserOnboardingActivity by swapping step fragments into
 * its container and by starting other activities. Step changes go through the activity's support
 * fragment manager, and each is tagged with its fragment's class name and given a factory lambda.
 * Screens in other activities receive their input through ViewStateWriter, which is written first,
 * before navigation, and that order must hold. Back presses pop the fragment stack or finish the
 * activity.
 */
package onboarding2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.navigateToFragment
import app.payment.onboarding.NewUserOnboardingPaymentFragment
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import domain.payment.PaymentMethodOption
import com.cydaza.rider.permission.PermissionDescriptor as Permission
import com.cydaza.rider.permission.PermissionComponent
import com.cydaza.rider.permission.PermissionRequest
import com.cydaza.rider.permission.PermissionRequesterActivity
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.karumi.dexter.R
import onboarding.accessibility.NewUserOnboardingAccessibilityFragment
import onboarding.welcome.NewUserOnboardingWelcomeFragment
import payment.flow.PaymentFlow
import payment.flow.PaymentStateHolder
import payment.flow.PaymentViewState

class OnboardingActivityNavigator(
    private val activity: NewUserOnboardingActivity,
    private val viewStateSaver: ViewStateWriter
) : OnboardingNavigator {

    override fun navigateToHome() {
        // Finishes through a new ActivityNavigator2, unlike finish, which calls activity.finish
        // directly.
        navigator.finish()
    }

    override fun showWelcomeStep() {
        // The fragment is passed as a lambda, so none is built here, and its class name serves as
        // its tag.
        fragmentManager.navigateToFragment(
            tag = NewUserOnboardingWelcomeFragment::class.java.name,
            target = { createWelcomeFragment() },
            containerId = R.id.container
        )
    }

    override fun showPaymentMethodsStep() {
        fragmentManager.navigateToFragment(
            tag = NewUserOnboardingPaymentFragment::class.java.name,
            target = { createPaymentMethodsFragment() },
            containerId = R.id.container
        )
    }

    override fun showAccessibilityStep() {
        fragmentManager.navigateToFragment(
            tag = NewUserOnboardingAccessibilityFragment::class.java.name,
            target = { createAccessibilityFragment() },
            containerId = R.id.container
        )
    }

    override fun requestPermission(permission: Permission) {
        // Written before navigating, so the permission request is already stored under the
        // PermissionComponent key when the requester activity is started.
        viewStateSaver.saveState(PermissionComponent::class, PermissionRequest(permission))
        navigator.navigateTo(PermissionRequesterActivity::class.java)
    }

    /**
     * Both getters are evaluated again on every access, so navigator wraps the activity in a fresh
     * ActivityNavigator2 each time.
     */
    val navigator: Navigator2 get() = ActivityNavigator2(activity)

    val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    private fun createWelcomeFragment(): Fragment =
        NewUserOnboardingWelcomeFragment()

    private fun createPaymentMethodsFragment(): Fragment =
        NewUserOnboardingPaymentFragment()

    private fun createAccessibilityFragment(): Fragment =
        NewUserOnboardingAccessibilityFragment()

    override fun finish() {
        activity.finish()
    }

    override fun goBack() {
        // Example: with 3 entries, one pop leaves 2; with 1 or 0 entries, the activity finishes
        // instead of popping.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun openPaymentActivity(option: PaymentMethodOption?) {
        val entryPoint = PaymentFlow.EntryPoint.ONBOARDING_NEW_USERS
        // Saved before navigateTo so PaymentActivity finds it on start. For onboarding, there is
        // no product and the chosen method is added directly.
        viewStateSaver.saveState(
            PaymentStateHolder::class,
            PaymentViewState(
                source = entryPoint,
                productId = null,
                paymentOption = option,
                shouldJumpToAddPaymentMethodDirectly = true
            )
        )
        navigator.navigateTo(PaymentActivity::class.java)
    }
}
