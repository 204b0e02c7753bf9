package app.documents.country

/** The documents a country accepts for one document type. */
interface CountryDocumentsView
