/*
 * Reports network state to analytics while the app is in the foreground. start registers with the
 * process lifecycle. Each onStart subscribes to connection-status and reachability streams, and
 * each onStop clears both subscriptions, so tracking pauses in the background and resumes on the
 * next foreground. Connection changes go to trackNetworkStatus and reachability changes to
 * setNetworkStatus, each mapped to a fixed string. Stream errors are only logged, which ends that
 * subscription until the next onStart.
 */
package app.bootstrap2

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import analytics3.AnalyticsTrackerBase
import app.bootstrap.ApplicationStarter
import connectivity.ConnectionStatus
import connectivity.SubscribeToConnectionChangesUseCase
import connectivity.SubscribeToReachabilityChanges
import logging.Logger
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import com.cydaza.rider.domain.reachability.ReachabilityStatus

class NetworkReachabilityObserver(
    private val subscribeToConnectionChangesUseCase: SubscribeToConnectionChangesUseCase,
    private val subscribeToReachabilityChangesUseCase: SubscribeToReachabilityChanges,
    private val analyticsService: AnalyticsTrackerBase
) : ApplicationStarter,
    DefaultLifecycleObserver {

    /**
     * Holds both active subscriptions so that onStop can drop them together.
     */
    private val disposables = CompositeDisposable()
    override fun start(application: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun subscribeToConnectionChanges() {
        // distinctUntilChanged drops repeated values, so analytics gets one event per real change.
        // Because the filter starts fresh on each subscribe, the current status is reported again
        // after every return to the foreground.
        subscribeToConnectionChangesUseCase.execute()
            .distinctUntilChanged()
            .subscribeBy(
                onError = {
                    onConnectionError(it)
                },
                onNext = {
                    onConnectionChanged(it)
                }
            ).addTo(disposables)
    }

    private fun onConnectionError(error: Throwable) {
        Logger.forClass(this).warn { "Subscribe to connection changes error" }
    }

    private fun onConnectionChanged(status: ConnectionStatus?) {
        // Only CONNECTED maps to "satisfied"; any other status, including null, maps to
        // "unsatisfied_notAvailable".
        val connectionString = if (status == ConnectionStatus.CONNECTED) {
            "satisfied"
        } else "unsatisfied_notAvailable"
        analyticsService.trackNetworkStatus(connectionString)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        subscribeToConnectionChanges()
        subscribeToReachability()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // clear() disposes the current subscriptions but leaves the container reusable, so the
        // next onStart can add new ones.
        disposables.clear()
    }

    private fun subscribeToReachability() {
        subscribeToReachabilityChangesUseCase.execute()
            .distinctUntilChanged()
            .subscribeBy(
                onError = { onReachabilityError(it) },
                onNext = { onReachabilityChanged(it) }
            )
            .addTo(disposables)
    }

    private fun onReachabilityError(error: Throwable) {
        Logger.forClass(this).warn { "Subscribe to reachability changes error" }
    }

    private fun onReachabilityChanged(status: ReachabilityStatus) {
        // An exhaustive when over both ReachabilityStatus values; because it is used as an
        // expression, adding a new value breaks compilation here until it is mapped.
        val connectionString = when (status) {
            ReachabilityStatus.Reachable -> "connected"
            ReachabilityStatus.Unreachable -> "disconnected"
        }
        analyticsService.setNetworkStatus(connectionString)
    }
}
