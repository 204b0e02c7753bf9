/*
 * Loads the developer feature list when the view attaches and renders it wrapped in a
 * FeatureListModel. Toggling a feature writes the new state through the mapper and then reloads
 * the whole list from the interactor, so the screen shows the stored state rather than the clicked
 * value.
 */
package devtools.features

import devfeatures.DevFeature
import devfeatures.DevFeatureItem
import devfeatures.DevPreviewInteractor
import devfeatures.DevPreviewMapper
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class DevFeaturesPresenter(
    private val getAllDevFeaturesUseCase: DevPreviewInteractor,
    private val setDevFeaturesUseCase: DevPreviewMapper
) : BasePresenter<DevFeaturesView>() {

    private fun onFeaturesLoaded(features: List<DevFeatureItem>) {
        showFeatures(features)
    }

    /**
     * Each call adds another load subscription to subscriptions, and whichever load emits last
     * decides what is rendered.
     */
    fun setFeatureEnabled(feature: DevFeature, checked: Boolean) {
        setDevFeaturesUseCase.setEnabled(feature, checked)
        loadFeatures()
    }

    fun showFeatures(features: List<DevFeatureItem>) {
        val fetchedFeatures = FeatureListModel(features)
        view?.renderFeatures(fetchedFeatures)
    }

    // On error an empty list is shown; the subscription is tied to the presenter's disposables
    fun loadFeatures() {
        (getAllDevFeaturesUseCase.execute().subscribeBy({ showFeatures(emptyList()) }, ::onFeaturesLoaded)).addTo(subscriptions)
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        refresh()
    }

    fun refresh() {
        loadFeatures()
    }
}
