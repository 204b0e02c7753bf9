/*
 * Drives IdentityController against a local HttpServer that records the request body and replies
 * with canned JSON. Utilities.SERVER points at that server. The controller posts its results
 * through a main-looper Handler, and the receiver collects each code and data pair so a test can
 * wait for one. The tests check the login form fields sent and the rider data handed back, and the
 * code reported when a reset names an unknown e-mail.
 */
package com.solvovo.passenger.android.controllers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.solvovo.passenger.android.util.Utilities
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class IdentityControllerTest {

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private var receivedBody = ""
    private val results = mutableListOf<Pair<Int, Bundle?>>()

    /**
     * Call it once per test, before the controller runs. It registers the handler, starts the
     * server, and only then knows the port to write into Utilities.SERVER.
     */
    private fun serve(reply: String) {
        server.createContext("/passengers/") { exchange ->
            receivedBody = exchange.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        Utilities.SERVER = "http://localhost:${server.address.port}/"
    }

    /**
     * Results go through a Handler on the main looper, so nothing reaches the receiver until that
     * looper is idled.
     */
    private fun controller() = IdentityController(Handler(Looper.getMainLooper())).apply {
        setReceiver { code, data -> results += code to data }
    }

    /**
     * Polls for up to 15 s, idling the main looper so a posted result can run. It returns as soon
     * as the first result is in.
     */
    private fun awaitResult() {
        val end = System.currentTimeMillis() + 15_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun aLoginTheServerAcceptsHandsTheRidersDataToTheReceiver() {
        serve("""{"status":1,"passenger_key":"k1","name":"Ana","phone":"300","picture":"","bonus":5,"surname":"Ruiz","security_code":"77"}""")

        controller().login(Bundle().apply {
            putString(IdentityController.BundleKeys.SERVICE_KEY, "passengers/login")
            putString(IdentityController.BundleKeys.EMAIL_KEY, "ana@example.com")
            putString(IdentityController.BundleKeys.PASSWORD_KEY, "secret")
            putString(IdentityController.BundleKeys.VERSION_KEY, "3")
        })
        awaitResult()

        // The e-mail is form-encoded, so @ becomes %40. The body is passed as the failure message
        // to show what was sent.
        assertTrue(receivedBody, receivedBody.contains("email=ana%40example.com"))
        // The value under VERSION_KEY is expected to go out with an a prefix, so 3 becomes v=a3.
        assertTrue(receivedBody, receivedBody.contains("v=a3"))
        assertEquals(IdentityController.RESULT_OK, results.single().first)
        // passenger_key from the reply is expected under TOKEN_KEY, and bonus as an int under
        // BONUS_KEY.
        assertEquals("k1", results.single().second!!.getString(IdentityController.UserKeys.TOKEN_KEY))
        assertEquals(5, results.single().second!!.getInt(IdentityController.UserKeys.BONUS_KEY))
    }

    @Test
    fun aPasswordResetForAnUnknownEmailReportsUserNotFound() {
        serve("""{"status":4}""")

        controller().resetPassword(Bundle().apply {
            putString(IdentityController.BundleKeys.SERVICE_KEY, "passengers/reset")
            putString(IdentityController.BundleKeys.EMAIL_KEY, "nobody@example.com")
        })
        awaitResult()

        // A reply status of 4 is expected to become USER_NOT_FOUND and to be the only result.
        assertEquals(listOf(IdentityController.USER_NOT_FOUND), results.map { it.first })
    }
}
