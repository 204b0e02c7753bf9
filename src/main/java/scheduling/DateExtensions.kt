package scheduling

import java.util.Date

fun Date.addSeconds(seconds: Int): Date = Date(time + seconds * 1000L)
