/*
 * Receives Braze push broadcasts and acts on two of their actions. When a notification arrives and
 * its nested Braze bundle marks a server event, a custom event is logged to Braze under the name
 * that bundle carries. When a notification is opened, the splash screen is started in a new task,
 * carrying the push's uri if there is one. Any other action is only logged at verbose level.
 */
package com.cydaza.rider.push.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import brazebundle.toBrazeProperties
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.cydaza.rider.presentation.splash.SplashActivity
import logging.Logger

class BrazeServerEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (val action = intent.action) {
            "com.braze.push.intent.NOTIFICATION_RECEIVED" -> {
                // Braze puts its own keys in a bundle nested under "extra"; an empty bundle stands
                // in when it is absent, so the key checks below simply fail.
                val brazeExtras = intent.extras?.getBundle("extra") ?: Bundle.EMPTY
                if (isServerEvent(brazeExtras)) {
                    // Both a missing key and a stored null end up as "", which the blank check
                    // then rejects, so no event is logged.
                    val eventName = brazeExtras.getString("CUSTOM_EVENT_NAME", "") ?: ""
                    if (eventName.isNotBlank()) {
                        // Properties come from the whole intent extras, not just the nested
                        // bundle, so top-level keys reach the logged event too.
                        val properties = intent.extras?.toBrazeProperties(BrazeProperties()) ?: BrazeProperties()
                        Braze.getInstance(context).logCustomEvent(eventName, properties)
                    }
                }
            }
            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                val uri = intent.extras?.getString("uri")?.let { Uri.parse(it) }
                val launchIntent = Intent(context, SplashActivity::class.java).apply {
                    this.action = Intent.ACTION_VIEW
                    // A receiver's context is not an activity, so without this flag startActivity
                    // would fail.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Without a uri the intent has no data and the splash screen opens with only
                    // ACTION_VIEW.
                    if (uri != null) this.data = uri
                }
                context.startActivity(launchIntent)
            }
            else -> Logger.of(this).verbose { "Ignoring intent with unsupported action $action" }
        }
    }

    /**
     * Only the key's presence counts; its value is never read, so even a false or null value marks
     * a server event.
     */
    fun isServerEvent(brazeExtras: Bundle): Boolean = brazeExtras.containsKey("IS_SERVER_EVENT")

    companion object
}
