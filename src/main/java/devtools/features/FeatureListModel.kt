package devtools.features

import devfeatures.DevFeatureItem

/** The dev preview screen's rows. */
data class FeatureListModel(val items: List<DevFeatureItem>)
