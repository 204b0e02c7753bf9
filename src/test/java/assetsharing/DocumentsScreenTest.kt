package assetsharing

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.documents.verification.DocumentStateFragment
import app.googlepay.GPayResult
import app.map.MapPoint
import booking.BookingError
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.android.gms.maps.model.LatLng
import com.solvovo.passenger.android.R
import dralaria.DralaRiaUI
import mibenix.checkout.MibeNixCheckoutFragment
import mibenix.checkout.MibeNixCheckoutPresenter
import mibenix.checkout.MibeNixCheckoutState
import mibenix.checkout.MibeNixCheckoutView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.base.TtlState
import start.StandInRiderApplication
import start.StartApp
import stubserver.AssetSharingHandlers
import testing.SignedInRider

/**
 * The documents screen the checkout opens for the tapped vehicle: it lists the rider's documents
 * for that vehicle with their status from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DocumentsScreenTest {

    private val rider = SignedInRider()
    private val home = StartApp.launchFromIcon() as LormeRiaActivity

    @After
    fun close() = rider.close()

    @Test
    fun theCheckoutsDocumentsActionShowsTheRidersDocumentsAndTheirStatus() {
        rider.backend.riderDocuments[rider.user.id] = mapOf("id" to "validated")
        val scooter = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.418, -3.702, 80)
            .also { rider.backend.assets.add(it) }
        val presenter = home.findPresenter(MibeNixCheckoutFragment::class.java) as MibeNixCheckoutPresenter
        val rendered = mutableListOf<MibeNixCheckoutState>()
        presenter.setView(object : MibeNixCheckoutView {
            override var state: TtlState = TtlState.EmptyState()
            override fun getContext(): Context = home
            override fun render(state: MibeNixCheckoutState) { rendered += state }
            override fun close() = Unit
            override fun showAssetInfo() = Unit
            override fun showRoute(origin: Point, assetLocation: Point) = Unit
            override fun findAsset(reference: String, onAssetFound: (mibenix.asset.Asset) -> Unit, onAssetNotFound: () -> Unit) = Unit
            override fun showRegions(regions: List<ASRegion>) = Unit
            override fun showLoader() = Unit
            override fun showError() = Unit
            override fun moveMapTo(mapPoint: MapPoint, animated: Boolean) = Unit
            override fun resumeMap() = Unit
            override fun hideLoading() = Unit
            override fun showBookingError(bookingError: BookingError.BookingErrorAction) = Unit
            override fun showBookingFailure(bookingError: BookingError.BookingErrorAction) = Unit
            override fun dismissLoading() = Unit
            override fun onPaymentResult(result: GPayResult) = Unit
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        })

        // The rider taps the free scooter, then the sheet's documents action.
        presenter.loadAvailableAssetsAround(Point(40.417, -3.703))
        rider.waitUntil(60_000) { rendered.lastOrNull()?.availableAssets?.isNotEmpty() == true }
        presenter.onDralaRiaClicked(DralaRiaUI(LatLng(scooter.latitude, scooter.longitude), scooter.id, null, asset.AssetType.SCOOTER, AssetProvider.Movo))
        presenter.handleActionButtonState(MibeNixCheckoutState.EntryPoint.SeeDocuments)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(TordaTroActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(TordaTroActivity::class.java, started).setup().get()
        val list = { screen.supportFragmentManager.findFragmentById(R.id.container)?.view?.findViewById<RecyclerView>(R.id.documentStateList) }
        rider.waitUntil(60_000) { (list()?.childCount ?: 0) == 2 }

        assertEquals(DocumentStateFragment::class.java, screen.supportFragmentManager.findFragmentById(R.id.container)!!::class.java)
        val rows = (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.documentName)!!.text.toString() to
                (if (row.findViewById<View>(R.id.verifiedCheck)!!.visibility == View.VISIBLE) "verified" else "to add")
        }
        // A scooter asks for the ID and a selfie; only the ID is validated.
        assertEquals(listOf("ID card" to "verified", "Selfie" to "to add"), rows)
        assertEquals("You will be driving in 5 minutes",
            screen.findViewById<TextView>(R.id.documentTypeTitle)!!.text.toString())
    }
}
