/*
 * Base for presenters that hold their view weakly, run queued work through a TaskQueue, and can
 * retry loading when connectivity returns. Lifecycle methods work in pairs: setView and onResume
 * resume the queue, while onPause, viewWillDisappear and onDestroy pause it, and only onDestroy
 * also clears the queue and cancels the coroutine scope. viewWillAppear adds the reachability
 * subscriptions to subscriptions, and onPause clears them. A reachable event leads to
 * onInternetRecovered, which reads the view's TtlState and calls retryLoad when a retry is
 * warranted. setReachability must be called before viewWillAppear, or no subscriptions are made.
 */
package presentation.base2

import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.Logger
import app.reachability.Reachability
import io.reactivex.rxkotlin.subscribeBy
import app.taskqueue.TaskQueue
import app.viewstate.PresenterHost
import com.cydaza.rider.domain.reachability.ReachabilityStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import presentation.base.StatefulScreen
import presentation.base.TtlState
import java.lang.ref.WeakReference

/**
 *
 * [BasePresenter] Defines an abstract class that needs to be extended and the parametrized type will be the view
 * that it controls. The view must extend [StatefulScreen] so that each presenter can have the same
 * definition for checking the state and decide what to do on recovering reachability. The state of the
 * screen is kept in [StatefulScreen.state]. In case the internet is down the presenter calls [onInternetDown]
 * and when it recovers [onInternetRecovered], which looks at the state of the screen:
 *
 * - [TtlState.InitialState] - We force a retry only if the state is expired.
 *
 * - [TtlState.LongLivedState] - We force a retry only if the state is expired.
 *
 * - [TtlState.ShortLivedState] - The loading state. We force a retry only if the state is expired.
 *
 * - [TtlState.EmptyState] - We always force a retry on an EmptyState because it means the view is on an
 * error state.
 *
 * @param T Type of view for this presenter.
 */
abstract class BasePresenter<T : StatefulScreen> : PresenterHost<T> {
    /**
     * A weak reference does not keep the screen reachable, so view returns null once the screen is
     * collected or this field is set to null by viewWillDisappear or onDestroy.
     */
    @JvmField
    var viewRef: WeakReference<T>? = null
    /**
     * clearSubscriptions calls clear rather than dispose on this container, so it stays usable for
     * the next viewWillAppear after a pause.
     */
    var subscriptions = CompositeDisposable()
    @JvmField
    val taskQueue: TaskQueue = TaskQueue.newTaskQueue()
    private var reachability: Reachability? = null
    /**
     * The scope is built on the first access to scope; keeping the Lazy lets onDestroy cancel the
     * scope only if it was ever created, without creating one just to cancel it.
     */
    private val lazyScope = lazy { createScope() }

    val scope: CoroutineScope
        get() = lazyScope.value

    fun setReachability(reachability: Reachability) {
        this.reachability = reachability
    }

    final override var view: T?
        get() = viewRef?.get()
        /**
         * Because of the non-null assertion, assigning null throws NullPointerException; onDestroy
         * and viewWillDisappear clear the view through viewRef instead.
         */
        @JvmName("assignView") set(value) = setView(value!!)

    fun setView(view: T) {
        viewRef = WeakReference(view)
        // This is one of the two places that resume the queue; onResume is the other.
        taskQueue.resume()

        Logger.forObject(this).debug {
            describeSetView(this)
        }
    }

    open fun handleUnexpectedOnDestroy() {
        Logger.forObject(this).warn {
            describeUnexpectedOnDestroy(this)
        }
    }

    /**
     * These three entry points only delegate, so overriding viewWillAppear, onResume or onDestroy
     * also changes what they do.
     */
    open fun onAttachedHook() = viewWillAppear()

    open fun onResume2() = onResume()

    open fun onDestroy2() = onDestroy()

    open fun onDestroy() {
        // Unlike viewWillDisappear, destruction also throws away pending tasks and cancels the
        // scope. Because the Lazy keeps that cancelled scope, coroutines launched on scope later
        // are cancelled at once.
        taskQueue.pause()
        taskQueue.clear()

        if (lazyScope.isInitialized()) {
            scope.cancel()
        }

        viewRef = null
    }

    open fun onDetachedCheckerHook() {
    }

    open fun onAfterDestroy() {
    }

    @CallSuper
    open fun viewWillAppear() {
        Logger.forObject(this).debug {
            describeViewWillAppear(this)
        }

        // Each call adds another pair of reachability subscriptions, and only onPause releases
        // them through clearSubscriptions; overrides must call super to receive connectivity
        // callbacks.
        subscribeReachability()
    }

    open fun onStart() = Unit

    open fun onStop() = Unit

    open fun onResume() {
        taskQueue.resume()

        Logger.forObject(this).debug {
            describeOnResume(this)
        }
    }

    open fun onPause() {
        Logger.forObject(this).debug {
            describeOnPause(this)
        }
        taskQueue.pause()
        // Clearing here ends the reachability callbacks, so no automatic retry happens while the
        // presenter is paused until viewWillAppear subscribes again.
        clearSubscriptions()
    }

    @CallSuper
    open fun viewWillDisappear() {
        Logger.forObject(this).debug {
            describeViewWillDisappear(this)
        }

        taskQueue.pause()

        // Unlike onPause, this leaves the subscriptions in place, so reachability callbacks can
        // still arrive and will then find a null view.
        viewRef = null
    }

    fun clearSubscriptions() {
        subscriptions.clear()
    }

    fun enqueueTask(task: () -> Unit) {
        taskQueue.post(task)
    }

    fun isTaskRunning(): Boolean {
        // Reports whether the queue is resumed, not whether a task is running at this moment.
        return taskQueue.isResumed()
    }

    open fun onInternetDown() {
        Logger.forObject(this).warn {
            describeInternetDown(this)
        }
    }

    open fun onInternetRecovered() {
        val view = this.view
        val state = view?.state

        // Example: an EmptyState always retries, a LongLivedState retries only when isExpired is
        // true, and a missing view gives a null state that never retries.
        val shouldRetry = when (state) {
            is TtlState.InitialState -> if (state.isExpired()) {
                Logger.forObject(this).info {
                    describeRecoveredEmptyOld(this)
                }
                true
            } else {
                Logger.forObject(this).info {
                    describeRecoveredEmptyRecent(this)
                }
                false
            }
            is TtlState.ShortLivedState -> {
                Logger.forObject(this).info {
                    describeRecoveredLoadingNoRetry(this)
                }
                // A loading state retries only when it has expired, and the same log line is
                // written in both cases.
                state.isExpired()
            }
            is TtlState.LongLivedState -> if (state.isExpired()) {
                Logger.forObject(this).info { describeRecoveredContentOld(this) }
                true
            } else {
                Logger.forObject(this).info {
                    describeRecoveredContentRecent(this)
                }
                false
            }
            is TtlState.EmptyState -> {
                Logger.forObject(this).info {
                    describeRecoveredErrorState(this)
                }
                true
            }
            // With no attached view there is no state to judge, so nothing is retried.
            null -> false
        }
        if (shouldRetry) {
            retryLoad()
        }
    }

    /**
     * The default only logs a warning, so unless a subclass overrides this method, recovering
     * connectivity produces just that log line.
     */
    open fun retryLoad() {
        Logger.forObject(this).warn {
            describeReachabilityImplement(this)
        }
    }

    fun subscribeReachability() {
        // When no Reachability is set, nothing is subscribed and only the DISABLED log line is
        // written.
        reachability?.apply {
            observeReachable()
                .subscribeBy(
                    onNext = { status ->
                    this@BasePresenter.onReachableStatus(status)
                },
                    onError = { this@BasePresenter.onReachabilityError(it) }
                )
                .addTo(subscriptions)
            // The two streams feed opposite handlers. An error ends only the stream that failed;
            // it is logged without the throwable, and the stream is not resubscribed here.
            observeUnreachable()
                .subscribeBy(
                    onNext = { status ->
                    this@BasePresenter.onUnreachableStatus(status)
                },
                    onError = { this@BasePresenter.onUnreachableError(it) }
                )
                .addTo(subscriptions)
        }

        val enabled = if (reachability != null) {
            "ENABLED"
        } else {
            "DISABLED"
        }

        Logger.forObject(this).debug {
            describeReachabilityState(enabled, this)
        }
    }

    /**
     * Every reachable emission runs the state check again, so repeated emissions can call
     * retryLoad several times while the state still calls for a retry.
     */
    private fun onReachableStatus(status: ReachabilityStatus) {
        logReachabilityStatus(status)
        onInternetRecovered()
    }

    private fun onUnreachableStatus(status: ReachabilityStatus) {
        logReachabilityStatus(status)
        onInternetDown()
    }

    private fun onReachabilityError(error: Throwable) {
        Logger.forObject(this).error {
            reachabilityErrorMessage()
        }
    }

    private fun onUnreachableError(error: Throwable) {
        Logger.forObject(this).error {
            unreachableErrorMessage()
        }
    }

    fun logReachabilityStatus(status: ReachabilityStatus) {
        // Only the simple class name of the status is recorded as a Crashlytics breadcrumb, not
        // its contents.
        FirebaseCrashlytics.getInstance()
            .log("reachability_status_updated: ${status.javaClass.simpleName}")
    }

    companion object {
        private fun describeViewWillDisappear(presenter: BasePresenter<*>) =
                "[LIFE] BasePresenter::viewWillDisappear called in ${presenter.javaClass.simpleName}"

        private fun describeOnPause(presenter: BasePresenter<*>) =
                "[LIFE] BasePresenter::onPause called in ${presenter.javaClass.simpleName}"

        private fun describeOnResume(presenter: BasePresenter<*>) =
                "[LIFE] BasePresenter::onResume called in ${presenter.javaClass.simpleName}"

        private fun describeViewWillAppear(presenter: BasePresenter<*>) =
                "[LIFE] BasePresenter::viewWillAppear called in ${presenter.javaClass.simpleName}"

        private fun describeUnexpectedOnDestroy(presenter: BasePresenter<*>) =
                "[LIFE] BasePresenter::handleUnexpectedOnDestroy called in ${presenter.javaClass.simpleName}"

        private fun describeSetView(presenter: BasePresenter<*>) =
                "[LIFE] BasePresenter::setView called in ${presenter.javaClass.simpleName}"

        private fun describeInternetDown(presenter: BasePresenter<*>) =
                "[REACHABILITY] internet is down in ${presenter.javaClass.simpleName}"

        private fun describeRecoveredContentRecent(presenter: BasePresenter<*>) =
                "[REACHABILITY] Internet connection recovered. The view is on an showContent state and " +
                        "it was considered not old enough. We will NOT retry automatically in " +
                        presenter.javaClass.simpleName

        private fun describeRecoveredContentOld(presenter: BasePresenter<*>) =
                "[REACHABILITY] Internet connection recovered. The view is on an showContent state " +
                        "and it was considered old. We will retry automatically in " +
                        presenter.javaClass.simpleName

        private fun describeRecoveredEmptyRecent(presenter: BasePresenter<*>) =
                "[REACHABILITY] Internet connection recovered. The view is on an empty state and it " +
                        "was set like that not long ago. We will NOT retry automatically in " +
                        presenter.javaClass.simpleName

        private fun describeRecoveredEmptyOld(presenter: BasePresenter<*>) =
                "[REACHABILITY] Internet connection recovered. The view is on an empty state and it " +
                        "was set like that some time ago. We will retry automatically in " +
                        presenter.javaClass.simpleName

        private fun describeRecoveredErrorState(presenter: BasePresenter<*>) =
                "[REACHABILITY] Internet connection recovered. The view is on an error state. We will " +
                        "retry automatically in " +
                        presenter.javaClass.simpleName

        private fun describeRecoveredLoadingNoRetry(presenter: BasePresenter<*>) =
                "[REACHABILITY] Internet connection recovered. The view is on an Loading state. We " +
                        "will NOT retry automatically as we can not be sure if the request will be " +
                        "successful or not in ${presenter.javaClass.simpleName}"

        private fun describeReachabilityState(
                enabled: String,
                presenter: BasePresenter<*>
        ) =
                "[REACHABILITY] Reachability is $enabled in ${presenter.javaClass.simpleName}"

        private fun describeReachabilityImplement(presenter: BasePresenter<*>) =
                "[REACHABILITY] implement in ${presenter.javaClass.simpleName} if needed"

        private fun reachabilityErrorMessage() = "Error on reachability stream"

        private fun unreachableErrorMessage() = "Error on unreachable stream"

        private fun createScope(): CoroutineScope {
            // SupervisorJob keeps a failing child from cancelling its siblings, and Main.immediate
            // runs launched work at once when the caller is already on the main thread instead of
            // posting it again.
            return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        }
    }
}
