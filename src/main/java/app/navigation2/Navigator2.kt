/*
 * Declares the navigation operations that screens call. They cover starting activities with
 * optional request codes, animations, extras or options, and clearing the back stack to different
 * depths. They also open external links, the dialer and the SMS composer, and finish with a
 * success, cancel or error result. Many parameters default to null or false, so callers can leave
 * out request codes, animations and extras. Only the contract is declared here, and
 * implementations decide how each call becomes an intent.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatActivity
import app.link.AppLinkState
import authenticator.EntryPoint
import authenticator.FirstStep
import app.ui.TextResource

interface Navigator2 {
    fun finishApp()
    fun <T : AppCompatActivity> navigateTo(
        clazz: Class<T>,
        requestCode: Int? = null,
        @AnimRes animationIn: Int? = null,
        @AnimRes animationOut: Int? = null
    )

    fun <T : AppCompatActivity> navigateWithoutBackStack(clazz: Class<T>, extras: Bundle?)
    fun navigateWithOptionsTo(destination: Class<out Activity>, extras: Bundle?, options: Bundle? = null)
    fun navigateWithExtrasTo(newActivity: Class<out Activity>, extras: Bundle?, requestCode: Int? = null)
    fun openExternalLink(url: String, finishingCurrentActivity: Boolean = false)
    fun openCallDialer(phoneNumber: String, finishingCurrentActivity: Boolean = false)
    fun openSmsComposer(phoneNumber: String, body: TextResource)
    fun goBack()
    /** Explains the rider's credit in a bottom sheet. */
    fun showCreditInfo()
    /** Opens the screen that redeems a credit code, with no request code. */
    fun openAddCredit()
    fun goToJourneyActivityClearingBackStack(animated: Boolean = true, appLinkState: AppLinkState? = null)
    fun <T : AppCompatActivity> navigateClearingTopBackStackTo(clazz: Class<T>, extras: Bundle? = null)
    fun <T : AppCompatActivity> navigateClearingBackStack(clazz: Class<T>)
    fun finish()
    /**
     * The key and string both default to null, so a success result can be sent without extra data.
     */
    fun finishWithSuccessfulResult(key: String? = null, string: String? = null)
    fun finishWithCancelResult(key: String? = null, string: String? = null)
    fun finishWithError(errorCode: Int)
    fun putParcelable(key: String, data: Parcelable)
    /**
     * Takes ordered pairs of an activity class and its optional extras, one pair for each activity
     * to start.
     */
    fun startActivities(activities: List<Pair<Class<out Activity>, Bundle?>>)
    fun createIntentTo(newActivity: Class<out Activity>, extras: Bundle?): Intent
    fun startFlow(firstStep: FirstStep, source: EntryPoint)
}
