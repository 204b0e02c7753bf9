package app.ui

import android.content.Context
import android.content.Intent

/** Offers [body] as plain text to the apps that share, under the chooser's [title]. */
fun Context.shareText(title: String, body: String) {
    val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, body).setType("text/plain")
    startActivity(Intent.createChooser(intent, title))
}
