/*
 * Runs the address-search list against a signed-in rider in two scenarios. Each test seeds places
 * in rider.backend and writes a pickup-mode MyPlacesSuggestionsViewState before any screen exists.
 * It then builds the Host activity, types into the search box and waits on Compose semantics nodes
 * for the listed rows. Host hosts SuggestionsFragment and hands it a SuggestedLocationsPresenter
 * that it wires by hand from the current user component. The second test also grants location
 * permissions and feeds a GPS fix through Robolectric's LocationManager shadow, to check that rows
 * are ordered by distance from that fix.
 */
package picksuggestion

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.di8.UserComponent
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.myplaces.flow.PlaceFlowView
import app.myplaces.suggestions.MyPlacesSuggestionsView
import app.myplaces.suggestions.SuggestionsFragment
import app.navigation2.ActivityNavigator2
import app.suggestion.pick.PickSuggestionNavigator
import app.suggestion.pick.SuggestedLocationsPresenter
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionResult
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionView
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import com.solvovo.passenger.android.R
import deviceposition.DevicePositionUpdatesImpl
import myplacessuggestions.MyPlacesSuggestionsViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import screenconfig.ScreenConfig
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import suggestion.GetSuggestedLocationsUseCase
import testing.SignedInRider
import toolbar.ToolbarDelegate
import userlocation.CheckForDuplicateFavouritesUseCase
import javax.inject.Provider

/**
 * The address search's list (SuggestionsFragment with SuggestedLocationsPresenter), opened for a pickup as
 * the pick-suggestion screen opens it: typing an address lists the stand-in's places that hold every word,
 * and the one tapped is handed back under PickSuggestionView's key (where the confirm-pickup sheet reads
 * it) as the screen closes. The host stands in for PickSuggestionActivity, whose component waits in
 * src/excluded; the presenter is built as PickSuggestionRepositoryModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SuggestionsFragmentTest {

    /**
     * An empty compose rule launches no activity of its own; it queries the Compose content of
     * whatever activity Robolectric builds, which is how the Host fragment's rows are found.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance per test method, so each test gets its own signed-in rider,
     * backend and user component, all closed in signOut.
     */
    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun typingAnAddressListsItsPlacesAndTheTappedOneIsHandedBack() {
        // Two places are seeded so the search can be seen to filter: only the one holding both
        // typed words should be listed.
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        rider.backend.places += Place(rider.backend.newId(), "Calle Mayor 5", "Calle Mayor 5", "Madrid", "ES", 40.4153, -3.7074)
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        // Written under MyPlacesSuggestionsView's key before Host is built, this sets the search
        // to pickup mode, with empty initial text and edit mode off.
        user.viewStateWriter().saveState(MyPlacesSuggestionsView::class, MyPlacesSuggestionsViewState(ScreenConfig.Pickup, "", isEditMode = false))

        // setup() runs create, start, postCreate, resume and visible in turn, so Host.onCreate has
        // already committed the fragment by the time get() returns.
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        rider.waitUntil { screen.findViewById<EditText>(R.id.searchBox) != null }
        // The text is lower case while the place titles are capitalised, so the listing is
        // expected to match regardless of case.
        screen.findViewById<EditText>(R.id.searchBox)!!.setText("gran via")

        rider.waitUntil { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
        // The absence check comes only after the matching row has appeared, so it cannot pass just
        // because nothing has loaded yet.
        assertTrue(compose.onAllNodesWithText("Calle Mayor 5").fetchSemanticsNodes().isEmpty())

        // useUnmergedTree finds the text node itself rather than a merged ancestor; exactly one
        // node must match, or onNodeWithText fails.
        compose.onNodeWithText("Gran Via 28", useUnmergedTree = true).performClick()
        rider.waitUntil { screen.isFinishing }
        // The picked result is read from the same user component's result state that
        // PickSuggestionNavigator was given in presenter(); the !! on the next line fails the test
        // if nothing was written.
        val picked = user.resultStateReader().consumeState<PickSuggestionResult>(PickSuggestionView::class)
        assertEquals("Gran Via 28", picked!!.suggestedLocation.title)
    }

    @Test
    fun withNoKnownPositionTheSearchWaitsForThePhonesFixAndListsTheNearestPlaceFirst() {
        // Both places hold "Diagonal". Against the fix sent below (41.3879, 2.1699), the Barcelona
        // place (41.3934, 2.1400) lies about 0.03° away, while the Madrid one (40.4300, -3.6900)
        // lies about 1° of latitude and 5.9° of longitude away, so Barcelona's should come first.
        rider.backend.places += Place(rider.backend.newId(), "Avenida Diagonal 12", "Avenida Diagonal 12", "Madrid", "ES", 40.4300, -3.6900)
        rider.backend.places += Place(rider.backend.newId(), "Avenida Diagonal 640", "Avenida Diagonal 640", "Barcelona", "ES", 41.3934, 2.1400)
        // Both permissions are granted on the application's shadow so the app may receive location
        // updates from the platform's LocationManager.
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Location is switched on and the GPS provider is enabled, so simulateLocation delivers
        // its fix to listeners registered on that provider.
        val locations = shadowOf(rider.app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        user.viewStateWriter().saveState(MyPlacesSuggestionsView::class, MyPlacesSuggestionsViewState(ScreenConfig.Pickup, "", isEditMode = false))

        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        rider.waitUntil { screen.findViewById<EditText>(R.id.searchBox) != null }
        // The search text is typed while no position is known yet; the fix arrives only after it.
        screen.findViewById<EditText>(R.id.searchBox)!!.setText("diagonal")
        // The phone's first fix, in Barcelona, comes after the rider has typed.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The time is set to the current clock rather than left at zero.
            latitude = 41.3879; longitude = 2.1699; accuracy = 10f; time = System.currentTimeMillis()
        })

        // Waiting for the Madrid row ensures both matches are listed before their order is read.
        rider.waitUntil { compose.onAllNodesWithText("Avenida Diagonal 12").fetchSemanticsNodes().isNotEmpty() }
        // The substring match returns every row's text node in tree order, so first() is the
        // topmost row.
        val first = compose.onAllNodesWithText("Diagonal", substring = true, useUnmergedTree = true).fetchSemanticsNodes().first()
        // The Text property holds a list of AnnotatedString; joining them gives the row's whole
        // title.
        assertEquals("Avenida Diagonal 640", first.config[SemanticsProperties.Text].joinToString { it.text })
    }

    /**
     * Host puts SuggestionsFragment in its container. As PresenterProvider it serves the
     * fragment's presenter from a map keyed by fragment class, and as ToolbarDelegate it returns a
     * PlainToolbar.
     */
    class Host : AppCompatActivity(), PresenterProvider, ToolbarDelegate {
        private lateinit var bar: PlainToolbar

        /**
         * bar is lateinit and is assigned in onCreate before the fragment is committed; a call
         * before that throws UninitializedPropertyAccessException.
         */
        override fun getToolbar() = bar

        /**
         * Each Provider.get() builds a new presenter from whichever user component is current at
         * that moment.
         */
        override fun getPresenterProviders(): Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>> =
            mapOf(SuggestionsFragment::class.java to Provider { presenter((application as RiderApplication).getOrCreateCurrentUserComponent()!!) })

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that AppCompat views inflate under an
            // AppCompat-derived MaterialComponents theme.
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            bar = PlainToolbar(this)
            setContentView(FrameLayout(this).apply { id = R.id.container })
            // commitNow attaches the fragment synchronously, into the FrameLayout whose id is
            // R.id.container.
            supportFragmentManager.beginTransaction().replace(R.id.container, SuggestionsFragment()).commitNow()
        }

        /**
         * One ActivityNavigator2 on this activity is shared by the flow coordinator and
         * PickSuggestionNavigator. The latter is also given the user's result state writer, whose
         * matching reader the first test consumes.
         */
        private fun presenter(user: UserComponent): SuggestedLocationsPresenter {
            val navigator = ActivityNavigator2(this)
            return SuggestedLocationsPresenter(
                CheckForDuplicateFavouritesUseCase(user.getLocationsResource()),
                NoPlaceFlow,
                MyPlacesFlowCoordinator(navigator, user.viewStateWriter()),
                GetSuggestedLocationsUseCase(user.floatAnimator()),
                DevicePositionUpdatesImpl(user.getSchedulersProvider(), user.getDevicePositionResource()),
                user.getNordaVanUI(),
                user.resultStateReader(),
                user.resultStateWriter(),
                PickSuggestionNavigator(user.resultStateWriter(), navigator, user.viewStateWriter()),
                user.viewStateReader(),
                user.viewStateWriter(),
                user.getSchedulersProvider(),
                user.getResourceProvider(),
                user.getAnalyticsTracker(),
            )
        }
    }

    /** A pickup's search never reaches the saved-place flow. */
    private object NoPlaceFlow : PlaceFlowView {
        /**
         * Every member throws IllegalStateException through error(), so any call into the
         * saved-place flow during a pickup search fails the test.
         */
        override fun goBack() = error("not in a pickup's search")
        override fun handleResult(result: draberen.DrabeRenAction) = error("not in a pickup's search")
        override fun loadPlaceSuggestionView(placeConfiguration: placeconfig.PlaceConfiguration) = error("not in a pickup's search")
        override fun loadFavoriteSuggestionView(placeConfiguration: placeconfig.PlaceConfiguration, initialSearch: String?, addressFieldFlag: Boolean, locationOnMap: com.cydaza.rider.domain.deviceposition.model.Point?) = error("not in a pickup's search")
        override fun handleAction(action: placeflow.PlaceFlowAction) = error("not in a pickup's search")
        override fun loadDetailFavoriteView(placeConfiguration: placeconfig.PlaceConfiguration, duplicateAlertFlag: Boolean) = error("not in a pickup's search")
    }
}
