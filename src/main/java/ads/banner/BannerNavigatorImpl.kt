/*
 * Shows the interactive ad dialog on the held activity, after first writing its arguments through
 * the view-state writer under the destination class.
 */
package ads.banner

import advertisement.InteractiveAdArgs
import advertisement.InteractiveAdDestination
import advertisement.InteractiveAdFragment
import androidx.appcompat.app.AppCompatActivity
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import java.lang.ref.WeakReference

class BannerNavigatorImpl(
    activity: AppCompatActivity,
    private val viewStateSaver: ViewStateWriter
) : BannerNavigator {
    /**
     * A weak reference keeps this navigator from holding the activity alive, so get may return
     * null later.
     */
    private val activityRef = WeakReference(activity)

    override fun navigateToInteractiveAction(interactiveAction: AdvertisementConfiguration.BannerAd, journeyId: String?, screen: String?) {
        withActivity { activity ->
            showInteractiveAdFragment(interactiveAction, screen, journeyId, activity)
        }
    }

    fun withActivity(function: (AppCompatActivity) -> Unit) {
        // Does nothing when the activity was collected or is finishing, so no fragment transaction
        // starts on a dying activity.
        currentActivity()?.takeUnless { it.isFinishing }?.let {
            function(it)
        }
    }

    fun currentActivity(): AppCompatActivity? = activityRef.get()

    private fun showInteractiveAdFragment(ad: AdvertisementConfiguration.BannerAd, screen: String?, journeyId: String?, activity: AppCompatActivity) {
        viewStateSaver.saveState(InteractiveAdDestination::class, InteractiveAdArgs(ad, screen, journeyId))

        val dialog = InteractiveAdFragment()
        // Tagged with the fragment's class name, so it can be found by that tag in the fragment
        // manager.
        dialog.show(
            activity.supportFragmentManager,
            InteractiveAdFragment::class.java.name
        )
    }

}
