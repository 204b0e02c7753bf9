package app.document

import app.documenttype.DocumentType

interface DocumentConfigProvider {
  /**
   * With null supportedIds the implementation chooses the accepted ids; ZenratroDocumentConfig then
   * uses its per-type defaults.
   */
  fun createConfig(documentType: DocumentType, supportedIds: List<String>?): DocumentConfiguration
}
