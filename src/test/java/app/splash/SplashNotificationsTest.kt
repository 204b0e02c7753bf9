package app.splash

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.karumi.dexter.Dexter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.StubServer
import testing.SignedInRider

/** What the splash asks for and registers when the app opens from its icon (AppInitializer, SplashInitializer). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SplashNotificationsTest {

    private val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
    private val devices = StubServer.running!!.state.devices
    private var rider: SignedInRider? = null

    /**
     * The riders kept and Dexter's one open request (freed when its activity is destroyed, which
     * Robolectric never does) live in statics that outlive earlier tests in this JVM.
     */
    @Before
    fun freshInstall() {
        app.appComponent.getAppUserResource().run { getAll().forEach(::removeUser); setCurrentUser(null) }
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun signOut() {
        rider?.close()
    }

    @Test
    fun freshInstallWithNotificationsOffAsksForThemAndRegistersTheDevice() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val before = devices.keys.toSet()

        StartApp.launchFromIcon()

        // StartApp allows what the system dialog asks, so the permission stands only if it was asked.
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS))
        assertTrue(devices.filterKeys { it !in before }.values.any { it["user_id"] == null && it["make"] == "Android" })
    }

    @Test
    fun freshInstallWithoutLocationAsksForIt() {
        StartApp.launchFromIcon()

        // As above: the permission stands only if the splash asked for it.
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    @Test
    fun storedSessionSendsTheRidersDevice() {
        val rider = SignedInRider().also { this.rider = it }

        StartApp.launchFromIcon()

        assertTrue(devices.values.any { it["user_id"] == rider.user.id })
    }
}
