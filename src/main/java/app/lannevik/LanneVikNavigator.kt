/*
 * Drives navigation for the verification activity: it swaps step fragments into one container,
 * opens the payment activity, and finishes the activity with a result. Steps that need arguments
 * first write a view state through viewStateSaver, keyed by a view class, and only then call
 * replaceFragment, so the state is stored before the fragment creator runs. The final result goes
 * through the separate resultStateSaver before finish is called.
 */
package app.lannevik

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.ui.replaceFragment

import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import com.cydaza.rider.presentation.lannevik.LanneVikArguments
import com.karumi.dexter.R

import lannevik.LanneVikFailedFragment
import lannevik.LanneVikFailedView
import lannevik.LanneVikFailedViewState
import lannevik.review.ReviewFragment
import solrador.LanneVikSuccessFragment
import app.lannevik.welcome.LanneVikWelcomeFragment
import app.lannevik.welcome.LanneVikWelcomeView
import app.lannevik.welcome.LanneVikWelcomeViewState

import payment.flow.PaymentFlow
import payment.flow.PaymentStateHolder
import payment.flow.PaymentViewState

import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import viewstate.StateWriter

class LanneVikNavigator(
        private val activity: LanneVikActivity,
        private val activityNavigator: Navigator2,
        private val viewStateSaver: ViewStateWriter,
        private val resultStateSaver: StateWriter
) {

    /**
     * createDocumentFragment returns a LanneVikSuccessFragment, createIntroFragment a
     * LanneVikFailedFragment, createUploadFragment a LanneVikWelcomeFragment and
     * createReviewFragment a ReviewFragment.
     */
    companion object {
        private fun createDocumentFragment(): Fragment = LanneVikSuccessFragment.create()

        private fun createIntroFragment(): Fragment = LanneVikFailedFragment.create()

        private fun createReviewFragment(): Fragment = ReviewFragment.newInstance()

        private fun createUploadFragment(): Fragment = LanneVikWelcomeFragment.create()
    }

    /**
     * The hosting activity's fragment manager; every step method replaces the fragment in
     * R.id.container through it.
     */
    fun fragmentManager(): FragmentManager = activity.supportFragmentManager

    /**
     * The result is saved under the LanneVikView key before finishing, so it is stored
     * by the time the activity closes.
     */
    fun finishWithResult(result: LanneVikRoute) {
        resultStateSaver.saveState(LanneVikView::class, result)
        activityNavigator.finish()
    }

    /**
     * Delegates back navigation to the activity navigator without saving any result.
     */
    fun goBack() {
        activityNavigator.goBack()
    }

    fun openPayment(productId: String?) {
        // Payment state is written before navigating, so it is in place when the payment screen
        // starts. It sets entry point JOURNEY_PRECHECK, starting on the add-payment screen.
        viewStateSaver.saveState(
                PaymentStateHolder::class,
                PaymentViewState(
                        PaymentFlow.EntryPoint.JOURNEY_PRECHECK,
                        productId,
                        shouldJumpToAddPaymentMethodDirectly = true
                )
        )
        // The payment screen slides in vertically, while the current screen uses no exit
        // animation.
        activityNavigator.navigateTo(
                PaymentActivity::class.java,
                animationIn = com.solvovo.passenger.android.R.anim.push_slide_in_vertical,
                animationOut = com.solvovo.passenger.android.R.anim.no_animation
        )
    }

    fun showDocumentStep() {
        // The tag is the fragment's class name, and the fragment is passed as a creator lambda, so
        // it is built only when replaceFragment calls that lambda.
        replaceFragment(
                fm = fragmentManager(),
                tag = LanneVikSuccessFragment::class.java.name,
                fragmentCreator = { createDocumentFragment() },
                containerId = R.id.container
        )
    }

    /**
     * Review takes no arguments, so no view state is saved before the swap.
     */
    fun showReviewStep() {
        replaceFragment(
                fm = fragmentManager(),
                tag = ReviewFragment::class.java.name,
                fragmentCreator = { createReviewFragment() },
                containerId = R.id.container
        )
    }

    /**
     * The arguments are saved as the failed view's state under LanneVikFailedView before the
     * failed fragment replaces the current one.
     */
    fun showLanneVik(arguments: LanneVikArguments) {
        viewStateSaver.saveState(
                LanneVikFailedView::class,
                LanneVikFailedViewState(arguments)
        )
        replaceFragment(
                fm = fragmentManager(),
                tag = LanneVikFailedFragment::class.java.name,
                fragmentCreator = { createIntroFragment() },
                containerId = R.id.container
        )
    }

    /**
     * Same pattern as showLanneVik, but the arguments go into the welcome view state and the
     * welcome fragment is shown.
     */
    fun showUploadStep(arguments: LanneVikArguments) {
        viewStateSaver.saveState(
                LanneVikWelcomeView::class,
                LanneVikWelcomeViewState(arguments)
        )
        replaceFragment(
                fm = fragmentManager(),
                tag = LanneVikWelcomeFragment::class.java.name,
                fragmentCreator = { createUploadFragment() },
                containerId = R.id.container
        )
    }


}
