/*
 * Presenter for the feature flag screen. On attach it loads flags from RemoteFeatureFlagsUseCase.
 * Tapping a flag sends a copy with its value inverted and overrideLocally set through
 * FeatureFlagUpdater. The sync button reloads flags from LocalFeatureFlagsUseCase. Every stream is
 * added to subscriptions, and results reach the view only while one is attached.
 */
package app.featureflags

import com.cydaza.rider.domain.featureflag.FeatureFlag
import featureflag.FeatureFlagUpdater
import featureflag.LocalFeatureFlagsUseCase
import featureflag.RemoteFeatureFlagsUseCase
import logging.logger
import presentation.base2.BasePresenter
import disposables.addTo
import io.reactivex.rxkotlin.subscribeBy

class FeatureFlagsPresenter(
    private val getFeatureFlagsUseCase: RemoteFeatureFlagsUseCase,
    private val addOrUpdateFeatureFlagsUseCase: FeatureFlagUpdater,
    private val fetchRemoteFeatureFlagsUseCase: LocalFeatureFlagsUseCase
) : BasePresenter<FeatureFlagsView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Each emitted list is sorted and replaces the whole list shown on screen.
        getFeatureFlagsUseCase.execute()
            .map(::sortFlags)
            .subscribeBy(
                onError = ::handleLoadError,
                onNext = ::onFlagsLoaded
            )
            .addTo(subscriptions)
    }

    private fun sortFlags(featureFlags: List<FeatureFlag>): List<FeatureFlag> {
        // Ascending by featureFlag.name; sortedBy is stable, so flags with equal names keep their
        // incoming order.
        return featureFlags.sortedBy { it.featureFlag.name }
    }

    fun toggleFlagOverride(item: FeatureFlag) {
        addOrUpdateFeatureFlagsUseCase
            .update(item.toggleActive().markOverridden())
            .subscribeBy(
                onError = ::handleUpdateError,
                onNext = { onFlagUpdated(item, it) }
            )
            .addTo(subscriptions)
    }

    private fun onFlagsLoaded(list: List<FeatureFlag>) {
        view?.showFeatureFlags(list)
    }

    private fun handleLoadError(throwable: Throwable) {
        logger(this).e(throwable) { getLoadErrorMessage() }
        view?.showLoadError()
    }

    private fun onFlagUpdated(flag: FeatureFlag, updatedFlag: FeatureFlag) {
        view?.onFeatureFlagUpdated(flag, updatedFlag)
    }

    private fun handleUpdateError(throwable: Throwable) {
        logger(this).e(throwable) { getUpdateErrorMessage() }
        view?.showUpdateError()
    }

    private fun getLoadErrorMessage() = "Error loading feature flags"
    private fun getUpdateErrorMessage() = "Error updating feature flag"
    /**
     * Sets value to the inverse of isActive(), so the result depends on how isActive() reads the
     * flag.
     */
    private fun FeatureFlag.toggleActive() = copy(value = !isActive())
    private fun FeatureFlag.markOverridden() = copy(overrideLocally = true)

    // Remote feature flags
    fun onSyncFeatureFlagsPressed() {
        // Uses the same sorting and display path as the initial load; a failure shows the load
        // error.
        fetchRemoteFeatureFlagsUseCase.execute()
            .map(::sortRemoteFlags)
            .subscribeBy(
                onError = ::handleRemoteError,
                onNext = ::onRemoteFlagsLoaded
            )
            .addTo(subscriptions)
    }

    private fun sortRemoteFlags(featureFlags: List<FeatureFlag>) =
        featureFlags.sortedBy { flag -> flag.featureFlag.name }

    private fun onRemoteFlagsLoaded(list: List<FeatureFlag>) {
        view?.showFeatureFlags(list)
    }

    private fun handleRemoteError(throwable: Throwable) {
        logger(this).e(throwable) { getRemoteLoadErrorMessage() }
        view?.showLoadError()
    }

    private fun getRemoteLoadErrorMessage() = "Error loading feature flags"
}
