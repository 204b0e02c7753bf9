/*
 * Checks the password recovery dialog from RecoverPasswordHelper. A filled e-mail is trimmed and
 * posted to passengers/passwordrestore on a local server, and the dialog then closes with a toast.
 * An empty field only shows a toast. openDialog must run once per test because it starts the
 * server and points Utilities.SERVER at it.
 */
package com.solvovo.passenger.android.util

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.widget.EditText
import com.solvovo.passenger.android.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RecoverPasswordHelperTest {

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private var receivedBody = ""

    /**
     * The stub always answers status 1. The dialog is taken from ShadowAlertDialog because
     * recoverPassword returns nothing.
     */
    private fun openDialog(): AlertDialog {
        server.createContext("/passengers/passwordrestore") { exchange ->
            receivedBody = exchange.requestBody.readBytes().decodeToString()
            val bytes = """{"status":1}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        Utilities.SERVER = "http://localhost:${server.address.port}/"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        RecoverPasswordHelper(activity).recoverPassword()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun requestingARecoveryMailClosesTheDialogOnceItIsSent() {
        val dialog = openDialog()

        // The surrounding spaces check that the address is trimmed before it is sent.
        dialog.findViewById<EditText>(R.id.input_email)!!.setText(" ana@example.com ")
        // Clicking the dialog's positive button makes its own handler run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val end = System.currentTimeMillis() + 15_000
        // The request runs in the background and the dialog is dismissed on the main looper. The
        // loop idles it until the dialog closes or 15 s pass.
        while (dialog.isShowing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }

        // The body holds only the e-mail, trimmed and form-encoded.
        assertEquals("email=ana%40example.com", receivedBody)
        assertFalse(dialog.isShowing)
        assertEquals("We sent you an e-mail to recover your password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyEmailAsksForOneAndSendsNothing() {
        val dialog = openDialog()

        // Clicks with the field left blank.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isShowing)
        assertEquals("Enter a valid e-mail", ShadowToast.getTextOfLatestToast())
        // receivedBody keeps its initial empty value, which shows the server got no request.
        assertEquals("", receivedBody)
    }
}
