/*
 * Lets this package refer to GetPredictions as the predictions repository.
 */
package app.predictions

typealias PredictionsRepository = predictions.GetPredictions
