package injection

import android.app.Activity

/** The presenter field marker, under the name the vehicle selector uses. */
typealias InjectPresenter = app.lifecycle2.InjectPresenter

/** Runs body on the activity's main thread once it is resumed or at once. */
fun Activity.runWhenReady(body: () -> Unit) = runOnUiThread(body)
