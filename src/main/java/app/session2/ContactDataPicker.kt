/*
 * Contract reading contact data from a URI as a single whose value may be null.
 */
package app.session2

import android.net.Uri
import io.reactivex.Single

interface ContactDataPicker {
    fun readContactData(uri: Uri): Single<ContactData?>
}
