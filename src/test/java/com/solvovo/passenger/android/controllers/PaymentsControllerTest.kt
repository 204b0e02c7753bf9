/*
 * Checks how PaymentsController reports a promo-code request and a payment-method delete. It
 * covers success and a non-200 HTTP status, with a failing body in plain text or in JSON. One
 * helper sets up the local server with the given status and reply, points Utilities.SERVER at it,
 * sends one request and waits for the first result.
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
class PaymentsControllerTest {

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private var receivedBody = ""
    private val results = mutableListOf<Pair<Int, Bundle?>>()

    /**
     * send defaults to requestPromoCode. A test can pass a lambda, with the controller as
     * receiver, to call deletePaymentMethod with the same bundle instead. status sets the HTTP
     * code the server answers with.
     */
    private fun requestPromoCode(status: Int, reply: String, send: PaymentsController.(Bundle) -> Unit = { requestPromoCode(it) }) {
        server.createContext("/passengers/") { exchange ->
            receivedBody = exchange.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        Utilities.SERVER = "http://localhost:${server.address.port}/"
        val controller = PaymentsController(Handler(Looper.getMainLooper()))
        controller.setReceiver { code, data -> results += code to data }
        // The bundle keys are raw strings, and the same three values go to both kinds of request.
        controller.send(Bundle().apply {
            putString("s13", "passengers/promo"); putString("s2", "k1"); putString("code", "WELCOME")
        })
        // Results come through the main-looper Handler, so the loop idles it and sleeps for up to
        // 15 s until one arrives.
        val end = System.currentTimeMillis() + 15_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun aPromoCodeReportsItsStatusAndCredits() {
        requestPromoCode(200, """{"status":1,"credits":2500.5}""")

        // The promo code must appear in the form body.
        assertTrue(receivedBody, receivedBody.contains("WELCOME"))
        assertEquals(PaymentsController.RESULT_OK, results.single().first)
        // The reply's status is expected under y4 and credits as a double. Zero tolerance works
        // because 2500.5 is exact in binary.
        assertEquals(1, results.single().second!!.getInt("y4"))
        assertEquals(2500.5, results.single().second!!.getDouble("credits"), 0.0)
    }

    @Test
    fun aFailedPromoCodeRequestReportsTheHttpStatus() {
        requestPromoCode(500, "Service unavailable")

        // A 500 with a text body must give RESULT_ERROR, with the HTTP status under error_code.
        assertEquals(PaymentsController.RESULT_ERROR, results.single().first)
        assertEquals(500, results.single().second!!.getInt("error_code"))
    }

    @Test
    fun aPromoCodeRequestFailingWithAJsonBodyReportsTheHttpStatus() {
        // A JSON body on an error status must not be taken as a reply; 503 still comes back as the
        // error code.
        requestPromoCode(503, """{"error":"maintenance"}""")

        assertEquals(PaymentsController.RESULT_ERROR, results.single().first)
        assertEquals(503, results.single().second!!.getInt("error_code"))
    }

    @Test
    fun aFailedDeleteOfAPaymentMethodReportsTheHttpStatus() {
        requestPromoCode(500, "Service unavailable") { deletePaymentMethod(it) }

        assertEquals(PaymentsController.RESULT_ERROR, results.single().first)
        assertEquals(500, results.single().second!!.getInt("error_code"))
    }

    @Test
    fun aDeleteOfAPaymentMethodFailingWithAJsonBodyReportsTheHttpStatus() {
        // The same holds for delete: 422 with a JSON body is reported as RESULT_ERROR with
        // error_code 422.
        requestPromoCode(422, """{"error":"card in use"}""") { deletePaymentMethod(it) }

        assertEquals(PaymentsController.RESULT_ERROR, results.single().first)
        assertEquals(422, results.single().second!!.getInt("error_code"))
    }
}
