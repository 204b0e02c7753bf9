package start

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import advertisements.SyncUseCase
import app.journey10.HiredFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import game.GameTheme
import gamestates.PlayingState
import journeytest.StandIn
import journeytest.pickUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.AdsHandlers
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInRider

/**
 * The mini-game while the rider waits: the home opens the hired sheet of the stand-in's journey by itself,
 * full screen, and shows the game over the map; a tap on it starts a run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeMiniGameTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() {
        rider.close()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
    }

    /** A one-colour PNG as a data URL, the sponsor's sprite. */
    private fun sprite(rgb: Int): String {
        // An 8×8 RGB image with each pixel set to the one colour, so 0x1E88E5 gives 64 identical
        // pixels.
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { (0 until 8).forEach { x -> (0 until 8).forEach { y -> setRGB(x, y, rgb) } } }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        // The PNG bytes are base64-encoded after the data:image/png;base64, prefix.
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png)
    }

    @Test
    fun theHiredSheetShowsTheGameAndATapStartsIt() {
        val journey = standIn.journey("hired", "driver-1")
        rider.pickUp(journey.id)

        val home = rider.open(LormeRiaActivity::class.java)
        val game = home.getGameView()
        // seen lists the fragments with their resumed flags plus the game's visibility and alpha,
        // for the failure messages below.
        fun seen() = "fragments ${home.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.isResumed }} game ${game.visibility} alpha ${game.alpha}"
        // runCatching turns a timeout into an AssertionError that carries that description.
        runCatching { rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is HiredFragment } } }
            .onFailure { throw AssertionError("no hired sheet: " + seen()) }
        runCatching { rider.waitUntil(40_000) { game.visibility == View.VISIBLE } }
            .onFailure { throw AssertionError("no game: " + seen()) }
        // The sheet settles: the hired sheet stays the one shown and the game stays over the map.
        val sheet = home.supportFragmentManager.fragments.single { it is HiredFragment }
        // Lets five seconds of wall time pass inside waitUntil. The test then checks that the same
        // single HiredFragment instance is still there and the game is still visible.
        val settle = System.currentTimeMillis() + 5_000
        rider.waitUntil(40_000) { System.currentTimeMillis() > settle }
        assertEquals(listOf(sheet), home.supportFragmentManager.fragments.filterIsInstance<HiredFragment>())
        assertEquals(View.VISIBLE, game.visibility)

        val now = SystemClock.uptimeMillis()
        // One ACTION_DOWN at (10, 10) must move the game logic into PlayingState; no ACTION_UP is
        // sent.
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertTrue(game.gameLogic.currentState() is PlayingState)
    }

    @Test
    fun aSponsorsMiniGameShowsItsSpritesAndItsImpressionReachesTheBackend() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ads" to "true"))
        // setDefaultsAsync does not block, so the test waits until the ads flag reads true.
        rider.waitUntil(30_000) { FirebaseRemoteConfig.getInstance().getString("ads") == "true" }
        // Banners are empty, so the home placement offers only the mini-game, whose two sprite
        // URLs are the one-colour PNGs.
        standIn.backend.advertisements["home"] = mapOf("banners" to emptyList<Any>(), "mini_game" to mapOf(
            "id" to "game-1", "campaign" to mapOf("id" to "campaign-game", "external" to false),
            "player_asset_url" to sprite(0x1E88E5), "obstacle_asset_url" to sprite(0xE53935)))
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        // Syncs the home advertisements and blocks until they are done, before the journey and the
        // home exist.
        user.syncAdvertisementsUseCase().sync(SyncUseCase.HOME).blockingAwait()
        val journey = standIn.journey("hired", "driver-1")
        rider.pickUp(journey.id)

        val game = rider.open(LormeRiaActivity::class.java).getGameView()
        rider.waitUntil(40_000) { game.visibility == View.VISIBLE && game.gameLogic.currentBanner()?.sprites is GameTheme.GameSprites }
        val sprites = game.gameLogic.currentBanner()!!.sprites as GameTheme.GameSprites
        assertTrue(sprites.carSprite != null && sprites.personSprite != null)
        rider.waitUntil(30_000) { standIn.backend.adImpressions.any { it.campaignId == "campaign-game" } }
        // The impression must carry the campaign, the mini_game placement, the game id, the
        // journey id and the rider's id.
        assertEquals(AdsHandlers.Impression("campaign-game", "mini_game", "game-1", journey.id, rider.user.id),
            standIn.backend.adImpressions.first { it.campaignId == "campaign-game" })
    }
}
