package start

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): starts the backend stand-in and selects it as the app's host, then
 * starts the app as a tap on its icon would, lets the splash finish,
 * prints the texts of the screen it lands on and writes target/start-screen.png.
 * Run with `mvn -o -B test -Dtest=StartApp` (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        println("Server stand-in: ${standin.StandInHost.select()}")
        val screen = launchFromIcon()
        println("Screen: ${screen.javaClass.name}")
        screenTexts(screen.window.decorView).forEach { println("  $it") }
        val png = File("target/start-screen.png")
        screenshot(screen, png)
        println("Screenshot: ${png.absolutePath}")
    }

    companion object {
        /** Play services is installed on the device, as on a phone. */
        fun installPlayServices() {
            val gms = "com.google.android.gms"
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = gms
                longVersionCode = 243_000_000
                applicationInfo = ApplicationInfo().apply { packageName = gms; enabled = true }
            })
        }

        /**
         * Starts the launcher activity of the manifest (the application is already created), then
         * follows each activity it starts until one stays. Returns the screen it lands on.
         */
        fun launchFromIcon(maxWait: Duration = Duration.ofSeconds(30)): Activity {
            installPlayServices()
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            var intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("No MAIN/LAUNCHER activity in the manifest")
            var activity = start(intent)
            var waited = Duration.ZERO
            while (waited < maxWait) {
                val next = shadowOf(activity).nextStartedActivity
                    ?: shadowOf(context).nextStartedActivity
                if (next != null) {
                    activity = start(next)
                    continue
                }
                if (activity.isFinishing && waited > Duration.ofSeconds(5)) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                waited += Duration.ofMillis(250)
            }
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        private fun start(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        /** Texts shown on screen: TextViews, and Compose nodes' texts. */
        fun screenTexts(view: View): List<String> {
            if (view.visibility != View.VISIBLE) return emptyList()
            val texts = mutableListOf<String>()
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewRootForTest) texts += composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) texts += screenTexts(view.getChildAt(i))
            return texts
        }

        private fun composeTexts(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList()) +
                node.children.flatMap { composeTexts(it) }

        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
