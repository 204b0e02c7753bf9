/*
 * Runs ServerController as an IntentService against a local HttpServer and checks what it sends
 * and what it hands to the ResultReceiver. POST turns key:value strings into a form body, and GET
 * returns the body line by line. For both verbs only a 200 counts as success, and on failure no
 * data Bundle is sent.
 */
package com.solvovo.passenger.android.controllers

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ServerControllerTest {

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private var receivedBody = ""
    private var resultCode = 0
    private var resultData: Bundle? = null

    /**
     * With a null Handler, onReceiveResult is called directly on the sending thread. resultCode
     * and resultData are therefore set by the time handleIntent returns.
     */
    private val receiver = object : ResultReceiver(null) {
        override fun onReceiveResult(code: Int, data: Bundle?) {
            resultCode = code
            resultData = data
        }
    }

    private fun serve(status: Int, reply: String) {
        server.createContext("/passengers/") { exchange ->
            receivedBody = exchange.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /**
     * handleIntent runs the service's work synchronously on the test thread. METHOD carries a
     * number the service is expected to echo back in its reply data.
     */
    private fun send(verb: String, data: ArrayList<String>? = null) {
        val intent = Intent()
            .putExtra(ServerController.RECEIVER, receiver)
            .putExtra(ServerController.HTTP_VERB, verb)
            .putExtra(ServerController.URI_KEY, "http://localhost:${server.address.port}/passengers/login")
            .putExtra(ServerController.METHOD, 7)
            .putStringArrayListExtra(ServerController.OUTGOING_DATA, data)
        Robolectric.buildIntentService(ServerController::class.java, intent).handleIntent()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun postSendsTheFormAndHandsTheReplyToTheReceiver() {
        serve(200, """{"token":"abc"}""")

        // Each entry splits at its first colon, so note:a:b keeps a:b as the value. novalue has no
        // colon and empty: has no value, and both are expected to be left out.
        send(ServerController.POST, arrayListOf("email:ana@example.com", "note:a:b", "novalue", "empty:"))

        // Pairs are URL-encoded and joined with &, so @ becomes %40 and : becomes %3A.
        assertEquals("email=ana%40example.com&note=a%3Ab", receivedBody)
        assertEquals(ServerController.CONNECTION_OK, resultCode)
        assertEquals("""{"token":"abc"}""", resultData!!.getString(ServerController.INCOMING_DATA))
        assertEquals(7, resultData!!.getInt(ServerController.METHOD))
    }

    @Test
    fun postAnsweredWithAnythingButOkFails() {
        // 201 is a success status in HTTP, but this service accepts only 200 as OK.
        serve(201, "created")

        send(ServerController.POST, arrayListOf("email:ana@example.com"))

        assertEquals(ServerController.CONNECTION_FAIL, resultCode)
        assertNull(resultData)
    }

    @Test
    fun getHandsTheBodyOverLineByLine() {
        // The CRLF body is read as two lines, and each is expected to come back ending in a single
        // \n.
        serve(200, "one\r\ntwo")

        send(ServerController.GET)

        assertEquals(ServerController.CONNECTION_OK, resultCode)
        assertEquals("one\ntwo\n", resultData!!.getString(ServerController.INCOMING_DATA))
    }

    @Test
    fun getAnsweredWithAnythingButOkFails() {
        serve(404, "missing")

        send(ServerController.GET)

        assertEquals(ServerController.CONNECTION_FAIL, resultCode)
        assertNull(resultData)
    }
}
