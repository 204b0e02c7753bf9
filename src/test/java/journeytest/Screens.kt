package journeytest

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PredictionsFragment
import app.map.MapPoint
import asset.AssetType
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.devpreview.injector.DevPreviewStorageModule
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment
import com.google.android.gms.maps.model.LatLng
import com.solvovo.passenger.android.R
import devpreview.DevFeature
import dralaria.DralaRiaUI
import dravatec.DravaTecFragment
import mibenix.checkout.MibeNixCheckoutFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StartApp
import stubserver.AssetSharingHandlers
import stubserver.PaymentHandlers
import stubserver.PlacesHandlers.Place
import testing.SignedInRider
import java.time.Duration

/**
 * Waits until the screen shows a text with the given part, running the main looper: the app's
 * requests run on real threads. Returns the screen's texts then (the last seen if it never shows).
 */
fun Activity.awaitText(part: String, maxMillis: Long = 15_000): List<String> {
    val end = System.currentTimeMillis() + maxMillis
    var texts: List<String>
    do {
        // Advances the clock too: Compose recomposes on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // A layout pass, as the next frame's traversal makes: Compose places what it recomposed.
        window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        texts = StartApp.screenTexts(window.decorView)
        if (texts.any { part in it }) return texts
        Thread.sleep(50)
    } while (System.currentTimeMillis() < end)
    return texts
}

/** Taps what shows the text, as a finger would: the nearest clickable view or Compose node holding it. */
fun Activity.tap(text: String) = window.decorView.tap(text, javaClass.simpleName)

/** Taps what shows the text in this window's views (a dialog's, say); [settle] runs what the tap queued. */
fun View.tap(text: String, screen: String = "the window", settle: Boolean = true) {
    for (root in views(this)) {
        if (root is ViewRootForTest) {
            val node = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } ?: continue
            generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
            if (settle) shadowOf(Looper.getMainLooper()).idle()
            return
        }
        if (root is TextView && root.text?.toString() == text) {
            generateSequence(root as View) { it.parent as? View }.first { it.isClickable }.performClick()
            if (settle) shadowOf(Looper.getMainLooper()).idle()
            return
        }
    }
    error("Nothing shows \"$text\" on $screen")
}

internal fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
internal fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::nodes)

/** Long-presses, as a finger would, the first Compose node of the screen that takes a long press. */
fun Activity.longPress() {
    nodes(views(window.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode)
        .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnLongClick)?.action }.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The home for the signed-in rider near Gran Via 28 (opened from [screen] if given, through the splash if [fromIcon];
 * paying by card if [card]): once
 * [ready] holds for its predictions sheet, the search box opens the journey setup, Gran Via 28 is picked and Continue
 * moves on to the vehicle selector ([onSetup] acts on the setup just before).
 */
fun SignedInRider.selectorFromContinue(compose: ComposeTestRule, screen: ActivityController<LormeRiaActivity>? = null, card: Boolean = false, fromIcon: Boolean = false, onSetup: (LormeRiaActivity) -> Unit = {}, ready: (View) -> Boolean = { true }): LormeRiaActivity {
    backend.places += Place(backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
    locatedAt(40.4168, -3.7038, 20f)
    if (card) app.getOrCreateCurrentUserComponent()!!.userRepository().run { saveUser(getUser()!!.copy(currentPaymentMethodId = "card-1", userPaymentMethod = UserPaymentMethod("card-1", "card", "valid"))) }
    // The backend is reachable: the idle home shows its predictions sheet by itself.
    online()
    val home = screen?.setup()?.get() ?: if (fromIcon) StartApp.launchFromIcon() as LormeRiaActivity else open(LormeRiaActivity::class.java)
    fun sheet() = home.supportFragmentManager.fragments.filterIsInstance<PredictionsFragment>().singleOrNull { it.isResumed }?.view
    // The pickup is the rider's located place once its address is in (a stop); a point alone is no stop of the journey,
    // and one priced without it is refused (HTTP 422), which the load of a busy machine made happen now and then.
    waitUntil(30_000) { sheet()?.findViewById<View>(R.id.searchBox) != null && ready(sheet()!!) && app.getOrCreateCurrentUserComponent()!!.getNordaVanUI().value.origin?.stop != null }
    sheet()!!.findViewById<View>(R.id.searchBox)!!.performClick()
    waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is DravaTecFragment && it.isResumed } }
    waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
    compose.onAllNodes(hasSetTextAction())[1].performTextInput("gran via")
    waitUntil(30_000) { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
    compose.onAllNodesWithText("Gran Via 28", useUnmergedTree = true)[0].performClick()
    onSetup(home)
    compose.onNodeWithTag("sj_continue_button", useUnmergedTree = true).performClick()
    return home
}

/**
 * The [screen] that ordering from the home's vehicle selector opens (Gran Via 28, paying by card), once the journey's
 * refinements from the stand-in are in.
 */
fun <A : Activity> SignedInRider.orderFromTheHome(compose: ComposeTestRule, screen: Class<A>): A {
    // The card the rider pays by is one the stand-in holds too, so the profile's saves keep it.
    backend.wallets[user.id] = PaymentHandlers.Wallet().apply { methods += PaymentHandlers.Method("card-1", "card", "Visa 4242"); defaultId = "card-1" }
    val home = selectorFromContinue(compose, card = true)
    waitUntil(30_000) { rows(home).isNotEmpty() && app.getOrCreateCurrentUserComponent()!!.getNordaVanUI().value.refinements.isNotEmpty() }
    // The order button ignores taps in the first half second of the clock (ClickThrottle).
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()
    return follow(home, screen)
}

/** The priced rows of the home's vehicle selector. */
fun rows(home: LormeRiaActivity): List<View> {
    val list = home.supportFragmentManager.fragments.filterIsInstance<VehicleSelectorFragment>().firstOrNull()
        ?.view?.findViewById<RecyclerView>(R.id.vehicleTypeCollapsed) ?: return emptyList()
    return (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<TextView>(R.id.vehicleTypePrice)?.text?.isNotEmpty() == true }
}

/** Taps the home's avatar, which opens the side menu (the bottom toolbar's avatar has no size while the home is idle). */
fun SignedInRider.openSideMenu(compose: ComposeTestRule) {
    waitUntil(30_000) { compose.onAllNodes(hasTestTag("avatar_menu")).fetchSemanticsNodes().isNotEmpty() }
    val avatars = compose.onAllNodes(hasTestTag("avatar_menu"))
    avatars[avatars.fetchSemanticsNodes().indexOfFirst { it.size.width > 0 }].performClick()
}

/** The [screen] that the side menu's [item] opens, as the rider opens it: the home, its avatar, the item. */
fun <A : Activity> SignedInRider.openFromSideMenu(compose: ComposeTestRule, item: String, screen: Class<A>): A {
    val home = open(LormeRiaActivity::class.java)
    openSideMenu(compose)
    waitUntil(30_000) { compose.onAllNodes(hasText(item)).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText(item).performClick()
    return follow(home, screen)
}

/** The payment screen as the rider opens it: the home, its avatar, the side menu's "Payment". */
fun SignedInRider.openPayments(compose: ComposeTestRule) = openFromSideMenu(compose, "Payment", PaymentActivity::class.java)

/** My account as the rider opens it: the home, its avatar, the side menu's "My account". */
fun SignedInRider.openMyAccount(compose: ComposeTestRule) = openFromSideMenu(compose, "My account", MyAccountActivity::class.java)

/** The native credit screen, a feature in development switched on as the dev preview screen does: the side menu's "Credit". */
fun SignedInRider.openNativeCredit(compose: ComposeTestRule): CreditHistoryNativeActivity {
    DevPreviewStorageModule().provideStorage(app).setFeatureEnabled(DevFeature.NativeCreditHistory, true)
    return openFromSideMenu(compose, "Credit", CreditHistoryNativeActivity::class.java)
}

/** The [screen] that My account's row titled [row] opens (the home, the side menu, My account, the row). */
fun <A : Activity> SignedInRider.openFromMyAccount(compose: ComposeTestRule, row: String, screen: Class<A>): A {
    val account = openMyAccount(compose)
    waitUntil(30_000) { compose.onAllNodes(hasText(row)).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText(row).performClick()
    return follow(account, screen)
}

/** The phone located at the point, as fine as [accuracy] metres: its location permissions (and [more]) granted, GPS on. */
fun SignedInRider.locatedAt(latitude: Double, longitude: Double, accuracy: Float, vararg more: String) {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, *more)
    shadowOf(app.getSystemService(LocationManager::class.java)).apply {
        setLocationEnabled(true)
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude; it.longitude = longitude; it.accuracy = accuracy; it.time = System.currentTimeMillis()
        })
    }
}

/**
 * The home with the free [asset]'s checkout sheet, as the rider opens it online: on the home's own predictions sheet
 * the [service] ("Scooters", "Cars") loads the free vehicles, and the rider taps the asset on the map (the marker tap
 * as the map hands it on).
 */
fun SignedInRider.checkoutFromTheHomeMap(asset: AssetSharingHandlers.Asset, service: String): LormeRiaActivity {
    online()
    val home = open(LormeRiaActivity::class.java)
    fun predictions() = home.supportFragmentManager.fragments.filterIsInstance<PredictionsFragment>().firstOrNull { it.isResumed }
    waitUntil(60_000) { predictions() != null }
    home.awaitText(service, 30_000)
    home.tap(service)
    waitUntil(30_000) { app.getOrCreateCurrentUserComponent()!!.melvoVelStateUseCase().execute().availableAssets.values.flatten().any { it.id == asset.id } }
    val type = AssetType.valueOf(asset.type.uppercase())
    val provider = AssetProvider.values().first { it.name.equals(asset.provider, ignoreCase = true) }
    predictions()!!.onRawMarkerClick(MapMarker.DralaRia(MapPoint(asset.latitude, asset.longitude), null, false, asset.id, asset.type,
        DralaRiaUI(LatLng(asset.latitude, asset.longitude), asset.id, null, type, provider)))
    waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is MibeNixCheckoutFragment } }
    return home
}

/** The phone's network reaches the internet, so the backend counts as reachable (the idle home then shows its predictions sheet). */
fun SignedInRider.online() {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    })
}
