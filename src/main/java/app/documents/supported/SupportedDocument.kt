package app.documents.supported

/**
 * A document that a country's validation accepts, as the documents screens hand it from the
 * country list to the onboarding step (nothing reads its contents yet).
 */
class SupportedDocument
