package com.cydaza.rider.push.braze

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Braze's push broadcasts, delivered to the receiver the manifest names. */
@RunWith(RobolectricTestRunner::class)
class BrazeServerEventTest {

    @Test
    fun tappedBrazePushOpensTheSplashWithItsLink() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.sendBroadcast(Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage(app.packageName).putExtra("uri", "cydaza:///newsfeed"))
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("cydaza:///newsfeed"), opened.data)
    }
}
