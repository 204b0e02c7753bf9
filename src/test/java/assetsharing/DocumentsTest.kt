/*
 * Checks two document data paths against the StandIn backend. DocumentStateDataSource fetches the
 * rider's documents for a vehicle profile and maps the backend's states onto DocumentState.
 * TermsOfServiceAcceptor accepts a provider's terms, and the backend then lists that provider
 * among the rider's accepted terms.
 */
package assetsharing

import app.documents.Document.DocumentState
import app.documenttype.DocumentType
import app.mibenix.termsofservice.TermsOfServiceAcceptor
import com.cydaza.mibenix.data.documents.DocumentStateApiDefinition
import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition
import documents.DocumentStateDataSource
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rider's documents for driving shared vehicles, and the asset-sharing terms, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    private val standIn = StandIn()

    @Test
    fun documentsStateForAVehicleProfile() {
        // "in_review" is used here as a state the app has no value for, to check its mapping
        // below.
        standIn.backend.riderDocuments[standIn.user.id] = mapOf("id" to "validated", "driving_license" to "about_to_expire", "selfie" to "in_review")
        // Only the first emission is taken, for the "wible_car" profile.
        val state = DocumentStateDataSource(standIn.service(DocumentStateApiDefinition::class)).fetchState("wible_car").blockingFirst()

        // The documents keep the order ID, licence, selfie.
        assertEquals(listOf(DocumentType.ID, DocumentType.DRIVER_LICENCE, DocumentType.SELFIE), state.documents.map { it.type })
        // A state the app doesn't know counts as rejected.
        assertEquals(listOf(DocumentState.VALIDATED, DocumentState.ABOUT_TO_EXPIRE, DocumentState.REJECTED), state.documents.map { it.state })
        // The support link is expected to be the one the backend returns.
        assertEquals("https://help.example/documents", state.supportUrl)
    }

    @Test
    fun acceptTheAssetSharingTerms() {
        TermsOfServiceAcceptor(standIn.service(MibeNixTermsOfServiceApiDefinition::class)).accept("movo").blockingAwait()
        assertEquals(setOf("movo"), standIn.backend.acceptedTerms[standIn.user.id])
    }
}
