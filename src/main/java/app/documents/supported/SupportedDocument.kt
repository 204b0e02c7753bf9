package app.documents.supported

/**
 * A document that a country's validation accepts, as the documents screens hand it from the
 * country list to the onboarding step; its name titles the onboarding of an ID.
 */
class SupportedDocument(val name: String)
