package start

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowSigningInfo
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): the application (StandInRiderApplication: the backend stand-in
 * selected as the app's host) starts, then the launcher activity as a tap on its icon would; it
 * lets the splash finish,
 * prints the texts of the screen it lands on and writes target/start-screen.png.
 * Run with `mvn -o -B test -Dtest=StartApp` (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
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
        /**
         * Play services and the Play Store are installed on the device, as on a phone: system apps
         * signed with Google's certificate (the one the Play services library checks them against).
         */
        fun installPlayServices() {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val google = Signature(googleCertificate())
            for (name in listOf("com.google.android.gms", "com.android.vending")) {
                shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                    packageName = name
                    longVersionCode = 243_000_000
                    signatures = arrayOf(google)
                    signingInfo = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(google)) }
                    applicationInfo = ApplicationInfo().apply {
                        packageName = name
                        enabled = true
                        flags = ApplicationInfo.FLAG_SYSTEM
                    }
                })
            }
        }

        /** Google's certificate for system apps, from the Play services library's list of them. */
        private fun googleCertificate(): ByteArray {
            val list = Class.forName("com.google.android.gms.common.zzn").getDeclaredField("zzc")
                .apply { isAccessible = true }.get(null) as Iterable<*>
            return list.first() as ByteArray
        }

        /** Answers a permission prompt as the user does: allows what it asks. */
        private fun allowRequestedPermissions(activity: Activity, answered: MutableSet<ShadowActivity.PermissionsRequest>) {
            val request = shadowOf(activity).lastRequestedPermission ?: return
            if (!answered.add(request)) return
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(
                request.requestCode,
                request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
            )
        }

        /**
         * Starts the launcher activity of the manifest (the application is already created), then
         * follows each activity it starts until one stays. Returns the screen it lands on. The
         * splash's delay and the app's requests run on real threads, so each step also waits a
         * little real time.
         */
        fun launchFromIcon(maxWait: Duration = Duration.ofSeconds(30)): Activity {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            return launch(context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("No MAIN/LAUNCHER activity in the manifest"), maxWait)
        }

        /** Opens a link as a tap on it in another app does: the app's activity that takes it, then as above. */
        fun launchFromLink(link: String, maxWait: Duration = Duration.ofSeconds(30)): Activity {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).setPackage(context.packageName)
            val target = context.packageManager.resolveActivity(intent, 0) ?: error("No activity of the app takes $link")
            return launch(intent.setClassName(context, target.activityInfo.name), maxWait)
        }

        /** The intents of the last launch that went to other apps than this one. */
        val handedOut = mutableListOf<Intent>()

        /** Every activity that the last launch started, e.g. the splash behind a permission screen that it opened. */
        private val started = mutableListOf<Activity>()

        /** The screen of [type] that the last launch opened: a link can open a stack (the home under the screen). */
        fun <A : Activity> opened(type: Class<A>): A = type.cast(started.lastOrNull(type::isInstance) ?: error("No $type among $started"))

        private fun launch(first: Intent, maxWait: Duration): Activity {
            handedOut.clear()
            installPlayServices()
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            var intent: Intent = first
            var activity = start(intent)
            started.clear()
            started += activity
            var waited = Duration.ZERO
            val answered = mutableSetOf<ShadowActivity.PermissionsRequest>()
            while (waited < maxWait) {
                allowRequestedPermissions(activity, answered)
                val next = started.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
                    ?: shadowOf(context).nextStartedActivity
                if (next != null && next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                    // The system's permission dialog: answered above, as the user taps "allow".
                    allowRequestedPermissions(activity, answered)
                    continue
                }
                if (next != null && next.component == null) {
                    // Handed to another app (a dialer, a browser): kept for the test to look at.
                    handedOut += next
                    continue
                }
                if (next != null) {
                    activity = start(next)
                    started += activity
                    continue
                }
                if (activity.isFinishing) activity = started.lastOrNull { !it.isFinishing } ?: activity
                if (activity.isFinishing && waited > Duration.ofSeconds(5)) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                waited += Duration.ofMillis(250)
            }
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        private fun start(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName((intent.component ?: error("Not an activity of the app: $intent")).className) as Class<Activity>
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
