/*
 * Starts every application bootstrap from one call by merging two coordinated Completable groups
 * and subscribing to the merge. The first group lists a fixed chain of core bootstraps; the second
 * is a parallel group, and one of its members is a nested sequential chain. Both groups receive
 * the same Application, and the constructor only stores the bootstraps, so nothing runs until
 * start is called.
 */
package app.bootstrap

import tasks.CompletableTasks
import android.app.Application
import app.bootstrap2.AdjustBootstrap
import app.bootstrap2.AdmobBootstrap
import app.bootstrap2.AnalyticsBootstrap
import app.bootstrap2.BrazeBootstrap
import app.bootstrap2.BugBrotherBootstrap
import app.bootstrap2.DeprecationBootstrap
import app.bootstrap2.FirstOpenBootstrap
import app.bootstrap2.IncodeInitializer
import app.bootstrap2.LifecycleApplicationBootstrap
import app.bootstrap2.LoggingBootstrap
import app.bootstrap2.NetworkReachabilityObserver
import app.bootstrap2.PlacesBootstrap
import app.bootstrap2.PushTokenBootstrap
import app.bootstrap2.ResourceGatedBootstrap
import app.bootstrap2.RxErrorBootstrap
import app.bootstrap2.TrustOverrideBootstrap
import app.bootstrap2.WebViewDebugBootstrap
import app.bootstrap2.ZendeskMessagingBootstrap
import app.threading.SchedulersProvider
import app.threading.subscribeOnCompletable
import io.reactivex.Completable

/**
 * Holds one injected bootstrap per step, plus the scheduler passed to subscribeOnCompletable; all
 * of them are used only by start.
 */
class ApplicationBootstrapper(
    private val adjustApplicationBootstrap: AdjustBootstrap,
    private val adminApplicationBootstrap: ResourceGatedBootstrap,
    private val analyticsLifecycleApplicationBootstrap: AnalyticsBootstrap,
    private val brazeApplicationBootstrap: BrazeBootstrap,
    private val bugBrotherApplicationBootstrap: BugBrotherBootstrap,
    private val cleanUpAnalyticsBootstrap: FirstOpenBootstrap,
    private val coilApplicationBootstrap: TrustOverrideBootstrap,
    private val googlePlacesApplicationBootstrap: PlacesBootstrap,
    private val incodeApplicationBootstrap: IncodeInitializer,
    private val lifecycleApplicationBootstrap: LifecycleApplicationBootstrap,
    private val loggerApplicationBootstrap: LoggingBootstrap,
    private val networkConnectivityBootstrap: NetworkReachabilityObserver,
    private val observeDeprecationStreamBootstrap: DeprecationBootstrap,
    private val subscribeToFirebaseTokenBootstrap: PushTokenBootstrap,
    private val webViewDebugBootstrap: WebViewDebugBootstrap,
    private val zendeskMessagingApplicationBootstrap: ZendeskMessagingBootstrap,
    private val rxApplicationBootstrap: RxErrorBootstrap,
    private val admobApplicationBootstrap: AdmobBootstrap,
    private val threadScheduler: SchedulersProvider
) {

    // The first group runs in order on the calling thread; the second group runs on the thread scheduler.
    fun start(application: Application) {
        // mergeArray subscribes to both groups and completes only when both complete; an error in
        // either ends the merge and disposes the other. start does not wait, and the Disposable
        // from subscribe is not kept, so callers get no completion signal and no handle to cancel.
        Completable.mergeArray(

            CompletableTasks.coordinateCompletableTasks(application) {
                // Order in this block follows the listing: rxApplicationBootstrap first, then
                // lifecycle, network, web view debug and coilApplicationBootstrap.
                sequential {
                    add(rxApplicationBootstrap)
                    add(lifecycleApplicationBootstrap)
                    add(networkConnectivityBootstrap)
                    add(webViewDebugBootstrap)
                    add(coilApplicationBootstrap)
                }
            },
            CompletableTasks.coordinateCompletableTasks(application) {
                parallel {
                    add(cleanUpAnalyticsBootstrap)
                    // This nested chain is one member of the parallel group: its eight bootstraps
                    // keep their listed order among themselves, with no ordering against the
                    // group's other members.
                    sequential {
                        add(zendeskMessagingApplicationBootstrap)
                        add(brazeApplicationBootstrap)
                        add(adjustApplicationBootstrap)
                        add(googlePlacesApplicationBootstrap)
                        add(loggerApplicationBootstrap)
                        add(analyticsLifecycleApplicationBootstrap)
                        add(bugBrotherApplicationBootstrap)
                        add(admobApplicationBootstrap)

                    }

                    // These four, like cleanUpAnalyticsBootstrap, have no ordering against each
                    // other or against the nested chain.
                    add(subscribeToFirebaseTokenBootstrap)
                    add(observeDeprecationStreamBootstrap)
                    add(incodeApplicationBootstrap)
                    add(adminApplicationBootstrap)
                }
            }.subscribeOnCompletable(threadScheduler)

        ).subscribe()
    }
}
