/*
 * Checks VideoViewActivity under Robolectric. The activity is built with the video's URL and name
 * as extras. The test then reads which source the VideoView shadow was given, whether the
 * rly_player overlay is shown, and what is written to disk. A local HttpServer serves a fixed
 * body, so the download can be checked from request to saved file.
 */
package com.solvovo.passenger.android.activities

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.VideoView
import com.solvovo.passenger.android.R
import com.solvovo.passenger.android.util.Constants
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class VideoViewActivityTest {

    /**
     * Bound to port 0 so the OS picks a free port. Every path under /videos/ answers 200 with the
     * same eleven-byte body, which the first test later expects to find in the saved file.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/videos/") { exchange ->
            val bytes = "video-bytes".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val url = "http://localhost:${server.address.port}/videos/intro.mp4"

    /**
     * Runs the activity through its whole start-up lifecycle. The tests expect the name plus .mp4
     * to be the file the activity looks for and saves.
     */
    private fun play(name: String) = Robolectric.buildActivity(
        VideoViewActivity::class.java,
        Intent().putExtra("url_video_tutorial", url).putExtra("name_video_tutorial", name),
    ).setup().get()

    /**
     * Stops the server at once so the port is released after each test.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun aVideoNotYetSavedStreamsWhileACopyDownloads() {
        val activity = play("intro")

        val video = activity.findViewById<VideoView>(R.id.vdv_screen)!!
        // With no saved copy, the view is pointed at the remote URL itself.
        assertEquals(url, shadowOf(video).videoURIString)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rly_player)!!.visibility)
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "intro.mp4")
        val deadline = System.currentTimeMillis() + 15_000
        // The copy is written off the main thread, so the test polls every 20 ms for up to 15 s
        // instead of expecting the file right after setup.
        while (!saved.exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("video-bytes", saved.readText())
    }

    @Test
    fun aSavedVideoPlaysFromItsFileAndTheScreenClosesWhenItEnds() {
        // The file is written before the activity starts, so the activity finds a saved copy.
        val saved = File(Constants.EXTERNAL_STORAGE_PUBLIC_DIRECTORY, "outro.mp4")
        saved.parentFile!!.mkdirs()
        saved.writeText("saved")
        val activity = play("outro")

        val video = activity.findViewById<VideoView>(R.id.vdv_screen)!!
        assertEquals(saved.absolutePath, shadowOf(video).videoURIString)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rly_player)!!.visibility)
        // Fires the completion listener by hand, as if playback had ended; the activity is
        // expected to finish itself.
        shadowOf(video).onCompletionListener.onCompletion(null)
        assertTrue(activity.isFinishing)
    }
}
