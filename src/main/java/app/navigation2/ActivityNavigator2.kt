/*
 * Wraps one AppCompatActivity in a WeakReference and turns each Navigator2 request into an Intent,
 * a result, a dialog or a finish on that activity. Calls guarded by getActivity() do nothing once
 * the activity has been collected. Some destinations get their input before launch: a saved
 * AppLinkState or AuthenticatorViewState, keyed by a class. The clearing methods combine task
 * flags with finish() so that back never returns to the caller. Most launches go through
 * navigate(), navigateWithOptionsTo() or navigateWithExtrasTo().
 */
package app.navigation2

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import app.link.AppLinkSaver
import app.link.AppLinkState
import app.ui.TextResource
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import app.viewstate.ViewStateStore
import authenticator.AuthenticatorDependencies
import authenticator.AuthenticatorViewState
import authenticator.EntryPoint
import authenticator.FirstStep
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.cydaza.rider.presentation.splash.SplashActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.utils.finishActivity
import com.google.android.gms.common.GoogleApiAvailability
import java.lang.ref.WeakReference
import scheduling.allNotNull
import app.util.isNotNull

open class ActivityNavigator2(
    activity: AppCompatActivity,
    private val appLinkStateSaver: AppLinkSaver? = null,
    private val publicViewStateSaver: ViewStateStore? = null
) : Navigator2 {

    /**
     * Held weakly so this navigator never keeps a destroyed activity alive.
     */
    private val activityRef = WeakReference(activity)

    override fun goBack() {
        getActivity()?.finish()
    }

    override fun showCreditInfo() {
        val activity = getActivity() ?: return
        // The sheet has no image and a single acknowledgement action.
        val configuration = BottomSheetDialogConfiguration(
            title = activity.getString(R.string.credit_title),
            description = activity.getString(R.string.credit_checkout_popup_message),
            image = null,
            actions = listOf(BottomSheetDynamicOptionItem(text = activity.getString(R.string.generic_got_it))),
        )
        activity.runWhenResumed {
            DynamicBottomSheetFragment.newInstance(configuration)
                .show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
        }
    }

    override fun openAddCredit() {
        navigateTo(AddCreditCodeActivity::class.java)
    }

    override fun goToJourneyActivityClearingBackStack(animated: Boolean, appLinkState: AppLinkState?) {
        // Stored under the LormeRiaActivity class before launch, so it is already saved when that
        // screen starts; nothing is stored when either the state or the saver is null.
        appLinkState?.let { appLinkStateSaver?.save(LormeRiaActivity::class, it) }
        // NEW_TASK with CLEAR_TASK discards every activity in the task, so LormeRiaActivity
        // becomes its only entry.
        getActivity()?.let { activity ->
            val intent = Intent(getActivity(), LormeRiaActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.finish()
            activity.startActivity(intent)
            // Called after startActivity because it replaces the transition of the launch just
            // made; passing 0, 0 removes the animation.
            if (!animated) activity.overridePendingTransition(0, 0)
        }
    }

    override fun <T : AppCompatActivity> navigateTo(
        clazz: Class<T>,
        requestCode: Int?,
        @AnimRes animationIn: Int?,
        @AnimRes animationOut: Int?
    ) {
        // A custom transition is only applied when both animations are given
        val options = allNotNull(animationIn, animationOut)?.let { animations ->
            ActivityOptions.makeCustomAnimation(getActivity(), animations[0], animations[1])
        }
        // For example, animationIn given and animationOut null yields null options, so the launch
        // uses the default transition.
        navigate(clazz, requestCode, options?.toBundle())
    }

    override fun <T : AppCompatActivity> navigateClearingBackStack(clazz: Class<T>) {
        // Same flag set as the journey launch, but with no saved state and no animation override.
        getActivity()?.let { activity ->
            val intent = Intent(getActivity(), clazz)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.finish()
            activity.startActivity(intent)
        }
    }

    override fun <T : AppCompatActivity> navigateClearingTopBackStackTo(clazz: Class<T>, extras: Bundle?) {
        // If clazz is already in the task, CLEAR_TOP finishes the activities above it and
        // SINGLE_TOP hands the intent to that instance rather than creating a new one; the current
        // activity is not finished explicitly.
        getActivity()?.let {
            val intent = Intent(getActivity(), clazz)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            extras?.let { intent.putExtras(it) }
            it.startActivity(intent)
        }
    }

    override fun finishWithError(errorCode: Int) {
        getActivity()?.let {
            // Shows the Google Play services error dialog for errorCode, with request code 1, and
            // does not finish the activity itself.
            GoogleApiAvailability.getInstance().showErrorDialogFragment(it, errorCode, 1)
        }
    }

    override fun finishWithSuccessfulResult(key: String?, message: String?) =
        finishWithResult(Activity.RESULT_OK, key, message)

    override fun finishWithCancelResult(key: String?, message: String?) =
        finishWithResult(Activity.RESULT_CANCELED, key, message)

    override fun startFlow(firstStep: FirstStep, source: EntryPoint) {
        // The view state is saved before navigate() so the authenticator screen can read firstStep
        // and source when it starts; with no saver, nothing is stored.
        publicViewStateSaver?.saveState(
            AuthenticatorDependencies::class,
            AuthenticatorViewState(
                firstStep = firstStep,
                source = source,
                null
            )
        )
        navigate(AuthenticatorActivity::class.java)
    }

    override fun startActivities(activities: List<Pair<Class<out Activity>, Bundle?>>) {
        getActivity()?.let { activity ->
            val stackBuilder = TaskStackBuilder.create(activity)
            // Intents are added in list order, so the last pair becomes the visible activity and
            // the earlier ones form its back stack.
            activities.forEach {
                val intent = Intent(activity, it.first)
                it.second?.let { bundle -> intent.putExtras(bundle) }
                stackBuilder.addNextIntent(intent)
            }

            // first() throws on an empty list, so activities must hold at least one pair; flagging
            // only the root intent clears the old task before the new stack is built.
            stackBuilder.intents.first().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            stackBuilder.startActivities()
            activity.finish()
        }
    }

    /**
     * Only builds the intent; the caller decides how to launch it.
     */
    override fun createIntentTo(newActivity: Class<out Activity>, extras: Bundle?): Intent {
        val intent = Intent(getActivity(), newActivity)
        extras?.let { intent.putExtras(it) }
        return intent
    }

    override fun putParcelable(key: String, data: Parcelable) {
        // The parcelable goes back to the caller as RESULT_OK under key, and the activity closes
        // at once.
        val intent = Intent().apply { putExtras(bundleOf(key to data)) }
        getActivity()?.setResult(Activity.RESULT_OK, intent)
        getActivity()?.finish()
    }

    override fun navigateWithExtrasTo(newActivity: Class<out Activity>, extras: Bundle?, requestCode: Int?) {
        val intent = Intent(getActivity(), newActivity)
        extras?.let { bundle ->
            intent.putExtras(bundle)
        }
        // A request code routes the started activity's result back to this activity; without one
        // it is a plain launch.
        if (requestCode.isNotNull()) {
            getActivity()?.startActivityForResult(intent, requestCode!!)
        } else {
            getActivity()?.startActivity(intent)
        }
    }

    override fun <T : AppCompatActivity> navigateWithoutBackStack(clazz: Class<T>, extras: Bundle?) {
        // Finishing after the launch removes the current screen, so back from the destination
        // skips it.
        navigateWithOptionsTo(clazz, extras)
        getActivity()?.finish()
    }

    override fun openCallDialer(phoneNumber: String, finishingCurrentActivity: Boolean) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        getActivity()?.startActivity(intent)
        if (finishingCurrentActivity) getActivity()?.finish()
    }

    override fun navigateWithOptionsTo(destination: Class<out Activity>, extras: Bundle?, options: Bundle?) {
        val toNext = Intent(getActivity(), destination)
            .apply {
                if (extras != null) {
                    putExtras(extras)
                }
            }
        getActivity()?.startActivity(toNext, options)
    }

    override fun openExternalLink(url: String, finishingCurrentActivity: Boolean) {
        val myIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        // Any exception from the launch is swallowed, and finish() is then skipped, so the current
        // screen stays open.
        runCatching {
            getActivity()?.startActivity(myIntent)

            if (finishingCurrentActivity) {
                getActivity()?.finish()
            }
        }
    }

    override fun finishApp() {
        // Restarts the app at SplashActivity, finishing only the current activity.
        val intent = Intent(getActivity(), SplashActivity::class.java)
        getActivity()?.apply {
            finish()
            startActivity(intent)
        }
    }

    override fun finish() {
        getActivity()?.finishActivity()
    }

    override fun openSmsComposer(phoneNumber: String, body: TextResource) {
        val smsIntent = Intent(Intent.ACTION_VIEW).apply {
            // The MIME type targets the messaging app; address and sms_body prefill the recipient
            // and text.
            type = "vnd.android-dir/mms-sms"
            putExtra("address", phoneNumber)
            putExtra("sms_body", body.asString(getActivity()?.applicationContext))
        }
        getActivity()?.startActivity(smsIntent)
    }

    fun getActivity(): AppCompatActivity? = activityRef.get()

    private fun finishWithResult(result: Int, key: String?, message: String?) {
        // Extras are attached only when message is non-null, so a null message gives an intent
        // with no extras.
        val bundle = message?.let { Bundle().apply { putString(key, it) } }
        val intent = Intent().apply { bundle?.let { putExtras(it) } }
        getActivity()?.setResult(result, intent)
        getActivity()?.finish()
    }

    /**
     * Shared launcher for navigateTo and startFlow; a null requestCode starts normally, otherwise
     * the result returns with that code, and options carry any custom transition.
     */
    fun <T : AppCompatActivity> navigate(
        clazz: Class<T>,
        requestCode: Int? = null,
        options: Bundle? = null
    ) {
        val intent = Intent(getActivity(), clazz)
        if (requestCode == null) {
            getActivity()?.startActivity(intent, options)
        } else {
            getActivity()?.startActivityForResult(intent, requestCode, options)
        }
    }
}
