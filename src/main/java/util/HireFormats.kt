package util

import android.net.Uri
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.concurrent.TimeUnit

/** An amount in cents of the given currency (ISO code), in the device's format. */
fun formatPrice(cents: Long, currency: String): String {
    val format = NumberFormat.getCurrencyInstance()
    val unit = Currency.getInstance(currency)
    format.currency = unit
    return format.format(BigDecimal.valueOf(cents, unit.defaultFractionDigits.coerceAtLeast(0)))
}

fun durationMillis(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)

/** Whether a link opens a screen of the app (its own scheme) rather than a web page. */
fun isDeepLink(url: String): Boolean = Uri.parse(url).scheme == "cydaza"
