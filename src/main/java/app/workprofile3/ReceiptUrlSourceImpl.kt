/*
 * Resolves a receipt URL by passing the id unchanged to WorkProfileRepository.getReceiptUrl.
 */
package app.workprofile3

class ReceiptUrlSourceImpl(private val resource: WorkProfileRepository) : ReceiptUrlSource {
    override fun getReceiptUrl(id: String) = resource.getReceiptUrl(id)
}
