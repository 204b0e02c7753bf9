package devtools.features

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity
import com.cydaza.rider.presentation.devpreview.injector.DevPreviewStorageModule
import com.solvovo.passenger.android.R
import devpreview.DevFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication

/** The dev preview screen, opened as the admin panel opens it, and the switch as the app's screens read it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DevPreviewTest {

    @Test
    fun everyFeatureIsListedOffAndASwitchedOneStaysOnForTheApp() {
        val activity = Robolectric.buildActivity(DevPreviewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(DevFeature.all().map { it.name }, rows.map { it.requireViewById<TextView>(R.id.name).text.toString() })

        rows.single { it.requireViewById<TextView>(R.id.name).text == DevFeature.MiniGames.name }.requireViewById<android.view.View>(R.id.checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val readByTheApp = DevPreviewStorageModule().run { provideFeatureRepository(provideStorage(activity)) }
        assertTrue(readByTheApp.isEnabled(DevFeature.MiniGames))
        assertFalse(readByTheApp(DevFeature.Alliance.ENTRY))
    }
}
