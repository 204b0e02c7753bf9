package mibenix.booked

import journeyui.Journey2

/** How long the vehicle is held for the rider: from the booking to when it ends. */
val Journey2.bookingDurationMillis: Long
    get() = journeyState.bookedUntil.time - journeyState.bookedAt.time

/** Milliseconds since the booking, by the server's clock at the device's time [now]. */
fun Journey2.elapsedMillis(now: Long): Long =
    journeyState.sentAt.time + (now - journeyState.receivedAtLocalTime) - journeyState.bookedAt.time
