package animation

/**
 * The rider's place predictions, under the name UserComponent hands them out by (floatAnimator()).
 * The generated factories of the banner module take the same type under this name where the module
 * itself takes app.predictions.PredictionsResource; the user graph provides it through
 * SuggestedLocationsModule.
 */
typealias FloatAnimator = app.predictions.PredictionsResource
