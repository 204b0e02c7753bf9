package app.ui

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

    @ColorInt
    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
