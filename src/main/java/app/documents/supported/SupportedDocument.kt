package app.documents.supported

/**
 * A document that a country's validation accepts, as the documents screens hand it from the
 * country list to the onboarding step; its name titles the onboarding of an ID, and its ids are the
 * document models the capture looks for.
 */
class SupportedDocument(val name: String, val ids: List<String> = emptyList())
