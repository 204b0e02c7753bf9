/*
 * Leads the safety screens out of their own flow: to web pages, to the app's deeplink router, to
 * the permission screen and to the phone-prefix picker. One class serves as the navigator for both
 * the safety centre and the safety tools, on top of one activity. The permission screen is reached
 * by saving the request state and then starting its activity. The prefix picker is a dialog shown
 * on the activity's fragment manager.
 */
package safetynavigation

import android.net.Uri
import app.navigation2.WebNavigator
import app.navigation5.DeeplinkRouter
import app.phoneprefix.PhonePrefixSelectorDialog
import app.phoneprefix.PhonePrefixSelectorItem
import app.phoneprefix.PhonePrefixSelectorView
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.permission.PermissionComponent
import com.cydaza.rider.permission.PermissionDescriptor
import com.cydaza.rider.permission.PermissionRequest
import com.cydaza.rider.permission.PermissionRequesterActivity
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity
import navigation.ActivityNavigator
import renveno.SafetyToolsNavigator
import renveno.SyviDexNavigator

/** Where the safety screens lead outside their own flow: web pages, links, the permission screen, the prefix sheet. */
class SafetyNavigator(
    private val activity: SafetyActivity,
    private val activityNavigator: ActivityNavigator,
    private val appRouter: DeeplinkRouter,
    private val webNavigator: WebNavigator,
    private val viewStateSaver: ViewStateWriter,
) : SyviDexNavigator, SafetyToolsNavigator {

    override fun navigateToUrl(url: String) {
        webNavigator.openUrl(url = url)
    }

    override fun navigateBack() {
        activityNavigator.goBack()
    }

    override fun openAction(action: String, journeyId: String) {
        // The action is parsed as a URI and journey_id is appended to the parameters it already
        // has, so an action ending in ?a=1 becomes ?a=1&journey_id= followed by the id.
        appRouter.routeInternally(Uri.parse(action).buildUpon().appendQueryParameter("journey_id", journeyId).build())
    }

    /** The permission screen reads the request saved here, and leaves its result for the asking screen. */
    fun showPermissionDenied(descriptor: PermissionDescriptor) {
        // The request is saved before the activity starts, so the new screen finds it when it
        // opens.
        viewStateSaver.saveState(PermissionComponent::class, PermissionRequest(descriptor))
        activityNavigator.navigateTo(PermissionRequesterActivity::class.java)
    }

    fun showPhonePrefixPicker(mobileData: MobileData, selected: String?, onSelected: (PhonePrefixSelectorItem) -> Unit) {
        PhonePrefixSelectorDialog().apply {
            listener = object : PhonePrefixSelectorView.ItemListener {
                override fun onItemClick(item: PhonePrefixSelectorItem) {
                    // The choice reaches the caller before the dialog dismisses itself.
                    onSelected(item)
                    dismiss()
                }
            }
            // The dialog is tagged with its class name. scheduleSelection is called after show,
            // with the mobile data and the current prefix, which may be null.
            show(this@SafetyNavigator.activity.supportFragmentManager, PhonePrefixSelectorDialog::class.java.name)
            scheduleSelection(mobileData, selected)
        }
    }
}
