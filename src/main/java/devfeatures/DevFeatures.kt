/*
 * Re-exports the devpreview dev feature types under devfeatures, so code here can use them
 * unqualified.
 */
package devfeatures

typealias DevFeature = devpreview.DevFeature
typealias DevFeatureItem = devpreview.DevFeatureItem
typealias DevPreviewInteractor = devpreview.DevPreviewInteractor
typealias DevPreviewMapper = devpreview.DevPreviewMapper
typealias GetDevFeatureUseCase = devpreview.GetDevFeatureUseCase
