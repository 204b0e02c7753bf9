package db

import android.content.Context
import android.net.Uri
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink

/**
 * The deep link reattribution tracker (DeepLinkRouter's reattributionsTracker): hands every link
 * the app opens to Adjust, which credits the install to the campaign the link carries.
 */
class Database2(private val context: Context) {
    fun track(uri: Uri) = Adjust.processDeeplink(AdjustDeeplink(uri), context)
}
