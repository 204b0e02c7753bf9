/*
 * Drives the unlock sheet from the journey state of the cached asset. On resume, it shows the
 * loading stage and subscribes to that asset's state changes. STARTING and RESUMING keep the
 * loading stage. STARTED switches to the unlocked stage and starts a dismiss timer. Every other
 * listed state dismisses the sheet at once. The state stream lives in the inherited subscriptions,
 * and the timer lives in disposables, which onPause clears.
 */
package eltarex

import app.journey2.ASState as Journey
import app.journey.state2.NavigationSource
import app.journey.state2.StateChangeFilter
import app.journey.state2.CyveZoStream
import app.journey2.AssetStateName
import app.journey2.AssetStateProvider
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.solvovo.passenger.android.R
import reactive.DisposableBag
import reactive.addTo
import disposables.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import logging.Logger
import presentation.base2.BasePresenter
import resources.ResourceProvider
import scheduling.TickerScheduler

class EltaRexPresenter(
    private val getCachedASStateUseCase: AssetStateProvider,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    private val timeMachine: TickerScheduler,
    private val resourcesProvider: ResourceProvider,
    private val threadScheduler: SchedulersProvider,
) : BasePresenter<EltaRexView>() {

    /**
     * Holds only the dismiss timer, so clearing it never touches the state stream.
     */
    private val disposables = DisposableBag()

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Gives the sheet content before the stream's first emission; each resume also subscribes
        // again.
        showUnlockingState()
        loadQuaneVan()
    }

    private fun loadQuaneVan() {
        // Emissions that are not NavigationSource.MibeNix.State, or that carry no journey, are
        // skipped. An error is only logged and ends this stream.
        subscribeToTravelStatesUIUseCase
            .execute(getCachedASStateUseCase.execute()?.id.orEmpty(), StateChangeFilter.MibeNix.All)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = {
                    (it as? NavigationSource.MibeNix.State)?.journey?.let(::handleJourney)
                },
                onError = { error -> Logger.of(this).log(error) { "Error getting the state" } },
            )
            .addTo(subscriptions)
    }

    private fun handleJourney(journey: Journey) {
        // For example, PAUSED dismisses at once, while RESUMING shows the loading stage again.
        when (journey.stateName) {
            AssetStateName.STARTING, AssetStateName.RESUMING -> showUnlockingState()
            AssetStateName.STARTED -> showUnlockedState()
            AssetStateName.CANCELLING,
            AssetStateName.CANCELLED,
            AssetStateName.PAUSING,
            AssetStateName.STOPPING,
            AssetStateName.STOPPED,
            AssetStateName.TIMEOUT,
            AssetStateName.TERMINATED,
            AssetStateName.PAUSED,
            AssetStateName.BOOKED -> view?.dismissDialog()
        }
    }

    private fun showUnlockingState() {
        view?.showState(
            EltaRexState(
                title = resourcesProvider.getString(R.string.asset_sharing_unlocking_vehicle_panel_title),
                subtitle = resourcesProvider.getString(R.string.asset_sharing_unlocking_vehicle_panel_description),
                stage = EltaRexState.Stage.Loading,
            )
        )
    }

    private fun showUnlockedState() {
        // Stopping the state stream here means later states, such as a following STOPPING, can no
        // longer dismiss early or replace the unlocked stage.
        subscriptions.clear()
        view?.showState(
            EltaRexState(
                title = resourcesProvider.getString(R.string.asset_sharing_unlocked_vehicle_panel_title),
                subtitle = resourcesProvider.getString(R.string.asset_sharing_unlocked_vehicle_panel_description),
                stage = EltaRexState.Stage.Unlocked
            )
        )
        subscribeToTimer()
    }

    private fun subscribeToTimer() {
        // Clearing first keeps at most one dismiss timer pending.
        disposables.clear()
        // Requested with AS_END_IN of 2 in SECONDS. A pause before it fires clears it, so the
        // sheet then stays open until a new STARTED arrives.
        timeMachine.timer2(AS_END_IN, TimeUnit.SECONDS).applyObservableScheduler(threadScheduler).subscribe { view?.dismissDialog() }.addTo(disposables)
    }

    private companion object {
        const val AS_END_IN = 2L
    }
}
