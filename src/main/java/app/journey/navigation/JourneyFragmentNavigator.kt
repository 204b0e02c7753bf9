/*
 * Turns each navigation source into a screen of the journey activity. It first records the state
 * that screen will read, then shows the matching map fragment, or a sheet dialog for the
 * finished-journey rating. Two experiment lookups choose between alternative fragments for
 * checkout and for hire. All fragment and dialog work goes through ifActive, so nothing happens
 * once the activity is gone or stopped.
 */
package app.journey.navigation

import androidx.fragment.app.DialogFragment
import app.experiments.ExperimentFlags
import app.experiments.ExperimentKeys
import experiments.ExperimentVariant
import experiments.isEnabled
import app.journey.state2.NavigationSource
import app.journey2.AssetStateName
import app.state2.FallbackStateHolder
import app.viewstate.ViewStateWriter
import acknowledgments.FeedbackAcknowledgmentsFragment
import analytics.ConfirmPriceFragment
import app.analytics.events.PredictionsFragment
import app.mivevel.MibeNixStopConfirmationFragment
import app.mivevel.MiveVelConfirmationView
import app.mivevel.MiveVelConfirmationViewState
import app.mivevel.MiveVelSource
import app.blacklist.UserBlacklistedInfoFragment
import app.drivercancel.DriverCancelFragment
import app.hire.HireFragment
import app.journey.arrived.ArrivedFragment
import app.journey.pickup.PickupFragment
import app.journey.termination.MibeNixRatingFeedbackViewState
import app.journey.termination.ReportProblemMibeNixFragment
import app.journey.termination.TerminateJourneyView
import app.nordavan.NoServiceHereFragment as NoCydazaHereFragment
import app.telsalia.PredictionsDeliveryFragment
import app.journey10.HiredFragment
import app.beldalin.MibeNixRatingFragment
import app.noshow.NoShowFragment
import app.nolocation.NoLocationPermissionsFragment
import app.searching.SearchingFragment
import app.tips.TipsFragment
import app.userhelp.UserHelpSectionFragment
import app.userhelp.UserHelpSectionState
import app.userhelp.UserHelpSectionView
import asset.journey.paused.MibeNixPausedFragment
import mibenix.booked.MibeNixBookedFragment
import mibenix.checkout.MibeNixCheckoutFragment
import mibenix.running.MibeNixRunningFragment
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment
import checkout2.CheckoutV4Fragment
import dropoff.DropOffFragment
import rating.RatingSheetFragment
import syrevan.SyreVanFragment
import syrevan.SyreVanMapper
import journey.paused.PausedFragment
import journeyui.Journey2
import journey.ui2.BaseMapFragment
import notfound.NotFoundFragment
import galmetra.GalmeTraFragment
import rallelio.RalleLioFragment
import dravatec.DravaTecFragment
import experiments.GetExperimentVariantUseCase
import ui.gpsdisabled.GPSDisabledFragment as GpsDisabledFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import presentation.confirmpickup.ConfirmPickupFragment
import java.lang.ref.WeakReference

/**
 * Implements JourneyNavigator for the activity passed in. The two state writers are written to
 * before each navigation, and the variant use case is queried during it.
 */
class JourneyFragmentNavigator(
    lormeRiaActivity: LormeRiaActivity,
    private val getExperimentVariantUseCase: GetExperimentVariantUseCase,
    private val stateWrapper: FallbackStateHolder,
    private val viewStateSaver: ViewStateWriter
) : JourneyNavigator {

    /**
     * The activity is held weakly, so a navigator that outlives it does not retain it; once it is
     * collected, every display call is skipped.
     */
    private val activityRef = WeakReference(lormeRiaActivity)

    /**
     * This is null once the activity has been collected, so each use goes through ifActive.
     */
    private val activity: LormeRiaActivity?
        get() = activityRef.get()

    /**
     * Only dialogs that are also DialogFragments are shown, tagged with their class name. Any
     * other Dialog2 has no effect.
     */
    override fun displayDialog(dialog: Dialog2, onDismiss: () -> Unit) {
        // The call is skipped without error when the activity is gone or stopped, so a dialog
        // requested at that point is lost.
        ifActive {
            if (dialog is DialogFragment) {
                dialog.show(supportFragmentManager, dialog.javaClass.name)
            }
        }
    }

    override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) {
        // State is saved before the fragment is created, so the new screen finds its state already
        // written. This runs even for sources that end up showing nothing.
        publishState(cyveZoUI)

        // Home-like, feedback, tips, error and MibeNix screens pass showImmediate through, while
        // most journey screens force it to false. forceReplace goes unchanged into every
        // showFragment call. Active.DropOff and Preparation.MeetingPoint share GalmeTraFragment,
        // and Stop and Details share the stop confirmation fragment. Preparation.Unreachable
        // throws IllegalStateException after publishState has run, and sources not listed fall to
        // the else branch and change nothing on screen.
        when (cyveZoUI) {
            is NavigationSource.Predictions, is NavigationSource.Start, is NavigationSource.Default -> showFragment(PredictionsFragment(), showImmediate, forceReplace)
            is NavigationSource.PredictionsDelivery -> showFragment(PredictionsDeliveryFragment(), showImmediate, forceReplace)
            is NavigationSource.Blacklisted -> showFragment(UserBlacklistedInfoFragment(), showImmediate, forceReplace)
            is NavigationSource.UserHelp -> showFragment(UserHelpSectionFragment(), showImmediate, forceReplace)
            is NavigationSource.Journey.Preparation.Setup, is NavigationSource.Journey.ForAnotherArea.CyveZo -> showFragment(DravaTecFragment(), false, forceReplace)
            is NavigationSource.Journey.Preparation.Checkout, is NavigationSource.Journey.Builder.Checkout -> {
                // The CHECKOUT_V4 flag picks CheckoutV4Fragment, also the vehicle selector. It is read
                // on every navigation, so a changed flag applies at the next checkout.
                if (isFlagEnabled()) {
                    // When the flag is on, CheckoutV4Fragment is used for both preparation
                    // checkout and builder checkout.
                    showFragment(CheckoutV4Fragment(), false, forceReplace)
                } else {
                    // Otherwise both checkout sources open VehicleSelectorFragment.
                    showFragment(VehicleSelectorFragment(), false, forceReplace)
                }
            }
            is NavigationSource.Journey.Preparation.DropOff -> showFragment(DropOffFragment(), false, forceReplace)
            is NavigationSource.Journey.Preparation.ConfirmPrice -> showFragment(ConfirmPriceFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.Hire -> if (isVariantA()) {
                // Searching variant A shows SearchingFragment for hire, and any other variant
                // shows HireFragment.
                showFragment(SearchingFragment(), false, forceReplace)
            } else {
                showFragment(HireFragment(), false, forceReplace)
            }
            is NavigationSource.Journey.Active.Hired -> showFragment(HiredFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.Arrived -> showFragment(ArrivedFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.NoShow -> showFragment(NoShowFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.Pickup -> showFragment(PickupFragment(), false, forceReplace)
            is NavigationSource.Journey.Preparation.ConfirmPickup -> showFragment(ConfirmPickupFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.NotFound -> showFragment(NotFoundFragment(), false, forceReplace)
            is NavigationSource.Journey.Preparation.MeetingPoint -> showFragment(GalmeTraFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.Paused -> showFragment(PausedFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.DropOff -> showFragment(GalmeTraFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.Feedback -> showFragment(FeedbackAcknowledgmentsFragment.create(cyveZoUI.id, cyveZoUI.showFeedback), showImmediate, forceReplace)
            is NavigationSource.Journey.Active.Tips -> showFragment(TipsFragment(), showImmediate, forceReplace)
            is NavigationSource.Journey.Active.RalleLio -> showFragment(RalleLioFragment(), false, forceReplace)
            is NavigationSource.Journey.Active.DriverCancel -> showFragment(DriverCancelFragment(), false, forceReplace)
            is NavigationSource.SyreVan -> showFragment(SyreVanFragment.newInstance(SyreVanMapper.toState(cyveZoUI.error)), showImmediate, forceReplace)
            is NavigationSource.Journey.Preparation.Unreachable -> throw IllegalStateException("This should never be reached")
            is NavigationSource.Journey.Preparation.NoLocationPermissions -> showFragment(NoLocationPermissionsFragment(), false, forceReplace)
            is NavigationSource.Journey.Preparation.GpsDisabled -> showFragment(GpsDisabledFragment(), false, forceReplace)
            is NavigationSource.MibeNix.Checkout.AssetCheckout -> showFragment(MibeNixCheckoutFragment(), showImmediate, forceReplace)
            is NavigationSource.MibeNix.State.Booked -> showFragment(MibeNixBookedFragment(), showImmediate, forceReplace)
            is NavigationSource.MibeNix.State.Paused -> showFragment(MibeNixPausedFragment(), showImmediate, forceReplace)
            is NavigationSource.MibeNix.State.Running -> showFragment(MibeNixRunningFragment(), showImmediate, forceReplace)
            is NavigationSource.MibeNix.State.Rating -> showFragment(MibeNixRatingFragment(), showImmediate, forceReplace)
            is NavigationSource.MibeNix.State.Stop, is NavigationSource.MibeNix.State.Details -> showFragment(MibeNixStopConfirmationFragment(), showImmediate, forceReplace)
            is NavigationSource.MibeNix.State.Report -> showFragment(ReportProblemMibeNixFragment(), showImmediate, forceReplace)

            is NavigationSource.Journey.Preparation.NoCydazaHere -> showFragment(NoCydazaHereFragment(), showImmediate, forceReplace)
            is NavigationSource.Journey.Finished.Rating -> ifActive {
                // The finished-journey rating is a sheet dialog rather than a map fragment. It is
                // built from the journey id, with "" and 0 as the other two arguments, and tagged
                // with its class name.
                RatingSheetFragment.newInstance(cyveZoUI.journey.journeyId, "", 0)
                    .show(supportFragmentManager, RatingSheetFragment::class.java.name)
            }
            else -> Unit
        }
    }

    // Runs the body only while the activity is still referenced and not stopped.
    private fun ifActive(body: LormeRiaActivity.() -> Unit) {
        // The reference is read once into a local, so it cannot be cleared between the null check
        // and the call.
        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isStopped()) currentActivity.body()
    }

    private fun isFlagEnabled(): Boolean =
        getExperimentVariantUseCase.execute(ExperimentFlags.CHECKOUT_V4).isEnabled()

    /**
     * Compares the SEARCHING variant for equality with VARIANT_A, looked up again on each hire
     * navigation.
     */
    private fun isVariantA(): Boolean =
        getExperimentVariantUseCase.execute(ExperimentKeys.SEARCHING) == ExperimentVariant.VARIANT_A

    /**
     * Active journey states and the dropped-off one go to the fallback holder, and Stop, Report and UserHelp go to the
     * view state writer keyed by view class. Other sources save nothing.
     */
    private fun publishState(cyveZoUI: NavigationSource) {
        // Active.DropOff is also a Journey.Active, so it reaches clearState through the first
        // branch. Stop and Details save the same confirmation state, built from the journey and
        // its configuration.
        when (cyveZoUI) {
            is NavigationSource.Journey.Active -> stateWrapper.clearState(cyveZoUI.state)
            is NavigationSource.Journey.Preparation.DropOff -> stateWrapper.clearState(cyveZoUI.state)
            is NavigationSource.MibeNix.State.Stop, is NavigationSource.MibeNix.State.Details -> viewStateSaver.saveState(
                MiveVelConfirmationView::class,
                MiveVelConfirmationViewState(
                    Journey2(cyveZoUI.journey, cyveZoUI.configuration),
                    cyveZoUI.journey.stateName.toPlaybackState()
                )
            )
            is NavigationSource.MibeNix.State.Report -> viewStateSaver.saveState(
                TerminateJourneyView::class,
                MibeNixRatingFeedbackViewState(
                    cyveZoUI.journey.id,
                    cyveZoUI.journey.asset.provider,
                    cyveZoUI.journey.asset.type,
                    cyveZoUI.reportUrl
                )
            )
            is NavigationSource.UserHelp -> viewStateSaver.saveState(
                UserHelpSectionView::class,
                UserHelpSectionState(cyveZoUI.url)
            )
            else -> {}
        }
    }

    /**
     * Only PAUSED maps to PAUSE, and every other asset state name becomes RUNNING.
     */
    private fun AssetStateName.toPlaybackState(): MiveVelSource = when(this) {
        AssetStateName.PAUSED -> MiveVelSource.PAUSE
        else -> MiveVelSource.RUNNING
    }

    /**
     * Inside ifActive, the unqualified call is resolved against the activity receiver first, so it
     * forwards to the activity's showFragment with the same flags. Both flags default to false.
     */
    private fun showFragment(fragment: BaseMapFragment, showImmediate: Boolean = false, forceReplaceCurrentFragment: Boolean = false) =
            ifActive { showFragment(fragment, showImmediate, forceReplaceCurrentFragment) }

}
