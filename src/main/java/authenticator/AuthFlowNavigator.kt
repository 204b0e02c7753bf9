/*
 * Drives the authentication screens inside one container by swapping fragments through the
 * activity's FragmentManager, and hands phone-number updates to AppNavigator. Each open method
 * picks a tag and a lazy factory and calls replaceFragment. That call skips the swap when the tag
 * is already on top of the back stack, reuses a fragment already registered under the tag, and
 * pushes the transaction under that same tag. The primary navigation fragment is the shared state:
 * it decides which transition runs, and setPrimaryFragment acts only while none is set.
 */
package authenticator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import app.authenticator.AuthenticatorPasswordFragment
import app.login.ui.InvalidLoginMethodDialog
import app.login.ui.LoginMethodAction
import app.recovery.PasswordRecoveryEmailFragment
import app.authenticator.recoverycode.PasswordRecoveryCodeFragment
import app.signin.phone.AuthenticatorPhoneSocialFragment
import app.ui.clearBackStack
import auth.verification.VerificationCodeFragment
import auth.welcome.WelcomeFragment
import authenticator.emailcode.EmailCodeFragment
import authenticator.form.AuthenticatorFormFragment
import com.solvovo.passenger.android.R
import credentialflow.CredentialFlow
import credentialflow.CredentialFlowFragment
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.UserType
import passwordreset.ResetPasswordFragment
import phoneauth.PhoneAuthFragment
import scheduling.CallbackChecks.isPresent
import android.view.animation.DecelerateInterpolator

class AuthFlowNavigator(
    private val fragmentManager: FragmentManager,
    private val finishFlowNavigator: AppNavigator
) : FlowNavigator {
    override fun openMobileFlow() {
        val fragmentTag = PhoneAuthFragment::class.java.name
        replaceFragment(fragmentTag) { createMobileFragment() }
    }

    override fun openCredentialFlow(credential: AuthErrorType) {
        // The credential name is appended, so each AuthErrorType gets its own tag and back-stack
        // entry, such as "<form class name>-<credential name>", even though all of them use the
        // same form fragment.
        val fragmentTag = AuthenticatorFormFragment::class.java.name + "-" + credential.name

        replaceFragment(fragmentTag) { createCorporateFragment() }
    }

    override fun openUserFlow(flow: AuthenticatorFlow, userType: UserType) {
        // The tag ignores flow and userType. A second call while this screen is on top is dropped
        // even if its arguments differ, and a fragment already registered under the tag is reused
        // with the arguments it was first given.
        val fragmentTag = EmailCodeFragment::class.java.name
        replaceFragment(fragmentTag) {
            createFlowFragment(
                flow,
                userType
            )
        }
    }

    override fun openVerificationFlow(flow: CredentialFlow) {
        val fragmentTag = CredentialFlowFragment::class.java.name
        replaceFragment(fragmentTag) { createVerificationFragment(flow) }
    }

    override fun openFirstStep(firstStep: FirstStep) {
        // The fragment is built before setPrimaryFragment checks anything, so it is thrown away
        // when a primary navigation fragment already exists.
        val fragment = when (firstStep) {
            FirstStep.WELCOME_VIEW -> createWelcomeFragment()
            FirstStep.MOBILE_FLOW -> createMobileFragment()
            FirstStep.CORPORATE_FLOW -> createCorporateFragment()
        }

        setPrimaryFragment(fragment)
    }

    override fun openPolicyScreen() {
        val fragmentTag = ResetPasswordFragment::class.java.name
        replaceFragment(fragmentTag) { createPolicyFragment() }
    }

    override fun openSecondaryScreen() {
        val fragmentTag = PasswordRecoveryEmailFragment::class.java.name
        replaceFragment(fragmentTag) { createSecondaryFragment() }
    }

    override fun openNamedFlow(flow: AuthenticatorFlow, userType: UserType) {
        val fragmentTag = AuthenticatorPasswordFragment::class.java.name
        replaceFragment(fragmentTag) { createUserFlowFragment(flow, userType) }
    }

    override fun updatePhoneNumber(countryCode: String, phoneNumber: String) {
        finishFlowNavigator.openUpdatePhoneNumber(countryCode, phoneNumber)
    }

    override fun openProfileScreen() {
        val fragmentTag = AuthenticatorPhoneSocialFragment::class.java.name
        replaceFragment(fragmentTag) { createProfileFragment() }
    }

    override fun showValidationDialog(
        validMethod: LoginMethodAction,
        onActionSelected: (LoginMethodAction) -> Unit
    ) {
        val fragment = InvalidLoginMethodDialog.create(
            validMethod = validMethod,
            onActionSelected = onActionSelected
        )
        // The dialog is shown with its class name as its tag and is not added to the back stack
        // that replaceFragment uses.
        fragment.show(fragmentManager, fragment.javaClass.name)
    }

    override fun openFeedbackScreen() {
        val fragmentTag = VerificationCodeFragment::class.java.name
        replaceFragment(fragmentTag) { createVerificationCodeFragment() }
    }

    override fun openAccountScreen() {
        val fragmentTag = PasswordRecoveryCodeFragment::class.java.name
        replaceFragment(fragmentTag) { createAccountFragment() }
    }

    fun replaceFragment(fragmentTag: String, newLazyInstance: () -> Fragment) {
        // Opening the screen that is already on top would push a duplicate entry, so repeated taps
        // do nothing here.
        if (isTopOfBackStack(fragmentTag)) return
        val primaryFragment = fragmentManager.primaryNavigationFragment
        // Only a primary fragment that implements LoginMethodsProvider supplies login methods. Any
        // other fragment leads to the slide animations below.
        val loginMethodsProvider =
            if (primaryFragment is LoginMethodsProvider) primaryFragment else null
        val loginMethods = loginMethodsProvider?.getMethods()
        val transaction = fragmentManager.beginTransaction()
        // The back-stack entry is named after the tag, and that name is exactly what
        // isTopOfBackStack compares on later calls.
        val withBackStack = transaction.addToBackStack(fragmentTag)
        val fragment = when {
            isFragmentAttached(fragmentTag) -> {
                // The !! relies on isFragmentAttached having just found a fragment under this same
                // tag.
                fragmentManager.findFragmentByTag(fragmentTag)!!
            }

            else -> {
                newLazyInstance()
            }
        }

        // Shared-element transition when the current screen exposes login methods, slide animations otherwise
        if (loginMethods != null && primaryFragment != null) {
            // The outgoing screen fades out over a duration read from an integer resource, so its
            // length can be tuned without changing code.
            primaryFragment.exitTransition = Fade().apply {
                duration = primaryFragment.resources
                    .getInteger(R.integer.signup_transition_animation_duration).toLong()
                interpolator = DecelerateInterpolator()
            }

            // If the current fragment has no context, this chain yields null and the new fragment
            // gets no shared-element enter transition.
            val sharedElementTransition: Transition? = primaryFragment.context
                ?.let { TransitionInflater.from(it) }
                ?.inflateTransition(android.R.transition.move)
                ?.apply {
                    interpolator = DecelerateInterpolator()
                }
            fragment.sharedElementEnterTransition = sharedElementTransition
            // Each login method pairs its view with its transition name, so the incoming fragment
            // can match views carrying the same names.
            for (method in loginMethods) {
                withBackStack.addSharedElement(
                    method.sharedView(),
                    method.transitionName()
                )
            }
        } else {
            // Arguments are in FragmentTransaction order: enter, exit, then pop-enter and pop-exit
            // for going back.
            withBackStack.setCustomAnimations(
                R.anim.push_slide_in,
                R.anim.push_slide_out,
                R.anim.pop_slide_in,
                R.anim.pop_slide_out
            )
        }

        // Marking the new fragment as primary is what the next replaceFragment call reads to
        // choose its transition. commit() only schedules the transaction, so the back stack and
        // primary fragment change once it runs.
        withBackStack
            .replace(R.id.container, fragment, fragmentTag)
            .setPrimaryNavigationFragment(fragment)
            .commit()
    }

    fun isFragmentAttached(instanceName: String) =
        isPresent(fragmentManager.findFragmentByTag(instanceName))

    /**
     * Compares only the newest entry. For example, with entries named PhoneAuthFragment then
     * EmailCodeFragment, the EmailCodeFragment tag gives true and the PhoneAuthFragment tag gives
     * false. An empty stack always gives false.
     */
    fun isTopOfBackStack(instanceName: String): Boolean {
        val backStackEntryCount = fragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            val topEntry = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
            return topEntry.name == instanceName
        }

        return false
    }

    fun setPrimaryFragment(fragment: Fragment) {
        val primaryFragment = fragmentManager.primaryNavigationFragment
        // The root is installed only once. Later calls return early while any primary navigation
        // fragment is set.
        if (primaryFragment != null) return
        // The root is placed with no tag and no back-stack entry, after the stack is cleared, so
        // back from the first pushed screen returns to it. replaceFragment cannot find it by tag.
        clearBackStack(fragmentManager)
        fragmentManager.beginTransaction()
            .setPrimaryNavigationFragment(fragment)
            .replace(R.id.container, fragment)
            .commit()
    }

    /**
     * Factories return new instances. EmailCodeFragment, CredentialFlowFragment and
     * AuthenticatorPasswordFragment receive their arguments through newInstance.
     */
    companion object {
        private fun createWelcomeFragment() = WelcomeFragment()

        private fun createVerificationCodeFragment() = VerificationCodeFragment()

        private fun createFlowFragment(
            flow: AuthenticatorFlow,
            userType: UserType
        ) = EmailCodeFragment.newInstance(flow, userType)

        private fun createCorporateFragment() = AuthenticatorFormFragment()

        private fun createVerificationFragment(flow: CredentialFlow) =
            CredentialFlowFragment.newInstance(flow)

        private fun createAccountFragment() = PasswordRecoveryCodeFragment()

        private fun createSecondaryFragment() = PasswordRecoveryEmailFragment()

        private fun createPolicyFragment() = ResetPasswordFragment()

        private fun createUserFlowFragment(
            flow: AuthenticatorFlow,
            userType: UserType
        ) = AuthenticatorPasswordFragment.newInstance(flow, userType)

        private fun createProfileFragment() = AuthenticatorPhoneSocialFragment()

        private fun createMobileFragment() = PhoneAuthFragment()
    }
}
