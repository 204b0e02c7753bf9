/*
 * Treats an event as a tap if the time since the down event is within the system tap timeout.
 */
package app.map

import android.view.MotionEvent
import android.view.ViewConfiguration

internal val MotionEvent.isTap : Boolean get() = eventTime - downTime <= ViewConfiguration.getTapTimeout()
