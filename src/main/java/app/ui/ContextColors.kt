package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colour lookups on a context, the store page of an app and the dialer. */
object ContextColors {

    /** Opens the app's page in the store app, or on the web when no store app is there. */
    fun openStore(context: Context, appPackage: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackage"))
        context.startActivity(if (market.resolveActivity(context.packageManager) != null) market else web)
    }

    /** Opens the dialer with the number filled in; the rider places the call. */
    fun callPhoneNumber(context: Context, phoneNumber: String) {
        context.startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Puts [text] on the clipboard under [label]. */
    fun copyToClipboard(context: Context, text: String, label: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @ColorInt
    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
