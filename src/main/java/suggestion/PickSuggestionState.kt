/*
 * Lets suggestion code use app.route.Route as PickSuggestionState.
 */
package suggestion

typealias PickSuggestionState = app.route.Route
