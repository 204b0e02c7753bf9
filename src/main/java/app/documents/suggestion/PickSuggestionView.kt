package app.documents.suggestion

/** The screen of one document type, before its capture. */
interface PickSuggestionView
