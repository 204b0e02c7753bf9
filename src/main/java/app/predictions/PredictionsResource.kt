/*
 * Lets this package refer to SuggestionsRepository as the predictions resource.
 */
package app.predictions

typealias PredictionsResource = suggestion.SuggestionsRepository
