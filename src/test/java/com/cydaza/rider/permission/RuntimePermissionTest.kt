/*
 * Wraps a themed AppCompatActivity in DexterPermissionRequester with a recording analytics sink,
 * and plays the system's side by hand. A request makes Dexter start its own activity; answer
 * builds that activity from the started intent, grants the accepted permissions and feeds it a
 * result. Each request's callback writes the shared result field, and tests compare the recorded
 * analytics event names in order.
 */
package com.cydaza.rider.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.permission.PermissionRequester2.PermissionResult
import com.karumi.dexter.DexterActivity
import com.solvovo.passenger.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.user.CurrentUserUseCase
import io.reactivex.Single
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import com.cydaza.rider.permission.notification.NotificationPermissionEvent
import com.cydaza.rider.permission.notification.NotificationPermissionViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import resources.AndroidResourceProvider
import testing.RecordingAnalytics

/** Runtime permissions asked through Dexter, as the app's permission requester asks them. */
@RunWith(RobolectricTestRunner::class)
class RuntimePermissionTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    private val analytics = RecordingAnalytics()
    private val requester = DexterPermissionRequester(activity, analytics, DefaultPermissionRequester(activity))
    /**
     * Null until a request's callback runs.
     */
    private var result: PermissionResult? = null

    /** Answers the system dialog that Dexter's activity opened. */
    private fun answer(vararg answers: Pair<String, Boolean>) {
        // Runs posted work so Dexter's activity start is recorded before nextStartedActivity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric does not launch started activities by itself, so Dexter's activity is built
        // from the intent the host started.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Granting in the shadow application keeps later permission checks in line with the grant
        // results passed below.
        answers.filter { it.second }.forEach { shadowOf(activity.application).grantPermissions(it.first) }
        // Names and grant results are index-aligned: each pair gives one permission and its
        // answer.
        dexter.onRequestPermissionsResult(
            42,
            answers.map { it.first }.toTypedArray(),
            answers.map { if (it.second) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray(),
        )
        // Lets the result callbacks posted to the main looper run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cameraIsAskedInTheSystemDialogAndGranted() {
        requester.requestCamera { result = it }
        answer(Manifest.permission.CAMERA to true)
        assertEquals(PermissionResult.GRANTED, result)
    }

    @Test
    fun refusalIsPermanentOnlyWhenTheSystemWouldNotAskAgain() {
        // With a rationale still to show, a refused contacts permission counts as DENIED; camera,
        // refused with no rationale set, counts as PERMANENT_DENIED.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        requester.requestContacts { result = it }
        answer(Manifest.permission.READ_CONTACTS to false)
        assertEquals(PermissionResult.DENIED, result)

        requester.requestCamera { result = it }
        answer(Manifest.permission.CAMERA to false)
        assertEquals(PermissionResult.PERMANENT_DENIED, result)
    }

    @Test
    fun coarseLocationAloneCountsAsGranted() {
        // Fine location is refused but the system would ask for it again.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        requester.requestLocation { result = it }
        answer(Manifest.permission.ACCESS_FINE_LOCATION to false, Manifest.permission.ACCESS_COARSE_LOCATION to true)
        assertEquals(PermissionResult.GRANTED, result)
        // Only the native result is tracked for location, as one event for both permissions.
        assertEquals(listOf("app-location_native_permission_result"), analytics.events.map { it.name })
    }

    @Test
    fun coarseLocationCountsAsGrantedWhenFineIsRefusedForGood() {
        // No rationale is set here, so fine location is refused for good, yet coarse alone still
        // gives GRANTED.
        requester.requestLocation { result = it }
        answer(Manifest.permission.ACCESS_FINE_LOCATION to false, Manifest.permission.ACCESS_COARSE_LOCATION to true)
        assertEquals(PermissionResult.GRANTED, result)
    }

    @Test
    fun grantedNotificationsAnswerAtOnceWithoutTheSystemDialog() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        requester.requestNotifications({ result = it }, PermissionEvent.SourceScreen.values().first())
        assertEquals(PermissionResult.GRANTED, result)
        // A null here shows Dexter's activity was never started.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Only the tap is tracked: no native dialog was shown.
        assertEquals(listOf("app-notifications_native_allow_tap"), analytics.events.map { it.name })
    }

    @Test
    fun notificationScreenShowsTheRidersSamplesAsksOnEnableAndClosesOnTheAnswer() {
        val rider = DomainUser("r1", "Lucia", "Gil", "lucia@mail.test", PhoneNumber("+34", "600000001"))
        val viewModel = NotificationPermissionViewModel(analytics, requester, AndroidResourceProvider(activity), object : CurrentUserUseCase {
            override fun getCurrentUser() = rider
            override fun getCurrentUserSingle() = Single.just(rider)
        })
        // Fills the sample notifications from the current user, so the first title carries the
        // rider's first name.
        viewModel.updateMessages()
        assertEquals("Lucia, your driver is on the way", viewModel.state.messages[0].title)
        assertEquals("15 min", viewModel.state.messages[1].eta)

        viewModel.onEnableClicked()
        // The screen closes even though the answer is a refusal.
        answer(Manifest.permission.POST_NOTIFICATIONS to false)

        // withTimeout bounds the wait for the first event to five seconds, so a missing event
        // fails instead of hanging.
        assertEquals(NotificationPermissionEvent.CloseScreenEvent, runBlocking { withTimeout(5_000) { viewModel.events.first() } })
        // The pre-permission view and tap come before the native dialog's view and tap.
        assertEquals(
            listOf("app-notifications_pre_allow_view", "app-notifications_pre_allow_tap", "app-notifications_native_allow_view", "app-notifications_native_allow_tap"),
            analytics.events.map { it.name },
        )
    }
}
