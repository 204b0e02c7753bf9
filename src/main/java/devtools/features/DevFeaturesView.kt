/*
 * Screen contract through which the presenter pushes the wrapped feature list for drawing.
 */
package devtools.features

import presentation.base.StatefulScreen

interface DevFeaturesView : StatefulScreen {
    fun renderFeatures(ui: FeatureListModel)
}
