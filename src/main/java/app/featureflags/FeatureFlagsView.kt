/*
 * Callbacks the feature flag presenter drives: show the list, replace one updated flag, and report
 * errors.
 */
package app.featureflags

import com.cydaza.rider.domain.featureflag.FeatureFlag
import presentation.base.StatefulScreen

interface FeatureFlagsView : StatefulScreen {
    fun showFeatureFlags(items: List<FeatureFlag>)
    fun onFeatureFlagUpdated(old: FeatureFlag, new: FeatureFlag)
    fun showUpdateError()
    fun showLoadError()
}
