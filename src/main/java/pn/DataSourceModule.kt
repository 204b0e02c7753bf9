package pn

typealias DataSourceModule = suggestion.SuggestionSource
