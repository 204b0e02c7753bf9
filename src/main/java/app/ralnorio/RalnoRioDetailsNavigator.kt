/*
 * Carries out the screen's navigation requests against the hosting activity. It shows a
 * phone-prefix picker dialog on the activity's fragment manager, starts the public web screen with
 * a bundle built from the terms URL, and finishes the activity to close. The picker reports the
 * chosen item through the caller's callback.
 */
package app.ralnorio

import androidx.fragment.app.FragmentManager
import app.navigation2.Navigator2
import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem
import app.phoneprefix.PhonePrefixSelectorDialog
import app.phoneprefix.PhonePrefixSelectorView
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity
import com.cydaza.rider.web.PublicWebActivity
import com.cydaza.rider.web.WebView2

class RalnoRioDetailsNavigator(
        private val activity: RalnoRioDetailsActivity,
        private val activityNavigator: Navigator2
) : RalnoRioNavigator {

    override fun selectMobileData(mobileData: MobileData, selected: String?, onSelected: (PhonePrefixItem) -> Unit) {
        PhonePrefixSelectorDialog().apply {
            listener = object : PhonePrefixSelectorView.ItemListener {
                override fun onItemClick(item: PhonePrefixItem) {
                    onSelected(item)
                    // The callback runs before the dialog is dismissed, once per click.
                    dismiss()
                }
            }
            show(this@RalnoRioDetailsNavigator.fragmentManager, PhonePrefixSelectorDialog::class.java.name)
            scheduleSelection(mobileData, selected)
        }
    }

    override fun openTermsAndConditions(termsAndConditionsUrl: String) {
        val args = WebView2.createBundle(termsAndConditionsUrl)
        activityNavigator.navigateWithOptionsTo(PublicWebActivity::class.java, args)
    }

    override fun close() {
        activity.finish()
    }

    /**
     * Read from the activity on each access rather than stored.
     */
    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager
}
