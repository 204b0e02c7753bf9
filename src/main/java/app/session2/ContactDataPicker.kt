package app.session2

import android.net.Uri

interface ContactDataPicker {
    /**
     * Reads contact data at the URI; the result may be null.
     */
    fun readContactData(uri: Uri): be0.a0_2<ContactData?>
}
