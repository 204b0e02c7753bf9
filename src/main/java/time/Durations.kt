package time

import java.util.concurrent.TimeUnit

/** A duration in milliseconds cut to whole seconds, as a countdown shows it. */
fun normalizeDuration(millis: Long): Long = TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(millis))
