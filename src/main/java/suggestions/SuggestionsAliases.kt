/*
 * Lets code in the suggestions package name the suggestion API, repository and client.
 */
package suggestions

typealias SuggestionsApi = suggestion.SuggestionsApi
typealias SuggestionsRepository = suggestion.SuggestionsRepository
typealias SuggestionsApiClient = suggestionapi.SuggestionsApiImpl
