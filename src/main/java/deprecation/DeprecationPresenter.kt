/*
 * Presents the deprecation screen. On attach it tracks a view event and picks one of two
 * text-and-image sets by build flavor. openStoreApp tracks a tap and asks the view to open the
 * store page for a fixed package. Calls to the view use null-safe access, so nothing is shown
 * while no view is attached.
 */
package deprecation

import analytics3.AnalyticsTrackerBase
import app.ui.ImageSource
import app.ui.TextResource
import appbuild.AppBuildResource
import com.solvovo.passenger.android.R
import presentation.base2.BasePresenter

class DeprecationPresenter(
    val appBuildResource: AppBuildResource,
    val analyticsService: AnalyticsTrackerBase
) : BasePresenter<DeprecationView>() {

    fun openStoreApp() {
        analyticsService.trackEvent(DeprecationEvent.DeprecationTapEvent())
        // The tap event is tracked before the view is asked, so it is recorded even if no view is
        // attached.
        view?.openAppStore("com.cydaza.rider")
    }

    /**
     * Easy or classic flavor builds get the easy-solvovo copy and city image; all other builds get
     * the cydaza update copy.
     */
    fun isAppDeprecated(): Boolean {
        return appBuildResource.isEasyFlavor() || appBuildResource.isClassicFlavor()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Tracked on every attach, before the UI is chosen, so reattaching counts another view.
        analyticsService.trackEvent(DeprecationEvent.DeprecationViewEvent())
        val ui = when {
            isAppDeprecated() -> {
                DeprecationUi(
                    title = TextResource(R.string.deprecation_view_easy_solvovo_title),
                    description = TextResource(R.string.deprecation_view_easy_solvovo_description),
                    image = ImageSource.ResourceSource(R.drawable.ic_il_city),
                    buttonLabel = TextResource(R.string.deprecation_view_easy_solvovo_cta)
                )
            }
            else -> {
                DeprecationUi(
                    title = TextResource(R.string.deprecation_view_cydaza_title),
                    description = TextResource(R.string.deprecation_view_cydaza_with_safety_description),
                    image = ImageSource.ResourceSource(R.drawable.ic_update_app),
                    buttonLabel = TextResource(R.string.deprecation_view_cydaza_cta)
                )
            }
        }
        view?.showDeprecation(ui)
    }
}
