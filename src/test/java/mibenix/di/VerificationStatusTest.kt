/*
 * Builds the document-status watcher through MibeNixModule and checks what it emits once a scooter
 * is selected. The rider's documents are written to rider.backend first. The resource reads them
 * through DocumentStateApiDefinition, and the watcher pairs them with user.filteredStateSource().
 * Selecting through melvoVelCreationCommands leads to the status emission.
 */
package mibenix.di

import app.documents.Document
import app.documents.DriveType
import com.cydaza.mibenix.data.documents.DocumentStateApiDefinition
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.rider.domain.deviceposition.model.Point
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.util.Optional

/**
 * The selected shared vehicle's document verification status, as MibeNixModule builds its watcher
 * over the signed-in graph's creation store and the stand-in's documents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class VerificationStatusTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val user = rider.app.getOrCreateCurrentUserComponent()!!

    @After
    fun close() = rider.close()

    @Test
    fun selectingAScooterGivesTheStatusOfTheRidersDocumentsForIt() {
        // One validated and one rejected document; the expected REJECTED status shows that the
        // rejected one decides.
        rider.backend.riderDocuments[rider.user.id] = mapOf("id" to "validated", "selfie" to "rejected")
        val module = MibeNixModule()
        val resource = module.provideDocumentValidationResource(
            module.provideDocumentStateRepository(standIn.service(DocumentStateApiDefinition::class))
        )
        val statuses = mutableListOf<Optional<Pair<DriveType, Document.DocumentState?>>>()
        // Subscribing before selectAsset ensures the emission that follows the selection is
        // captured.
        module.provideMelvoVelCreationWatcher(user.filteredStateSource(), resource, TrampolineSchedulers)
            .execute()
            .subscribe { statuses += it }

        user.melvoVelCreationCommands().selectAsset(Asset("a1", "scooter", AssetProvider.Movo, Point(40.418, -3.702), 80))

        // Only present values are waited on, and the last one is compared, so any empty Optionals
        // in statuses are ignored.
        rider.waitUntil { statuses.any { it.isPresent } }
        assertEquals(DriveType.DriveMovoScooter to Document.DocumentState.REJECTED, statuses.last { it.isPresent }.get())
    }
}
