package com.cydaza.rider.permission.notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.karumi.dexter.DexterActivity
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider
import java.time.Duration

/** The notification permission screen, opened for a signed-in rider as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NotificationPermissionScreenTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun riderSeesSamplesEnablesNotificationsAndTheScreenCloses() {
        val screen = rider.open(NotificationPermissionActivity::class.java)
        assertTrue(screen.awaitText("Ana, your driver is on the way").any { "Ana, your driver is on the way" in it })

        // The rider reads the samples a moment (the button takes no tap in its first half second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.tap("Enable notifications")
        // The system dialog that Dexter's activity opens: the rider allows.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        shadowOf(screen.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        dexter.onRequestPermissionsResult(42, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))

        rider.waitUntil { screen.isFinishing }
    }
}
