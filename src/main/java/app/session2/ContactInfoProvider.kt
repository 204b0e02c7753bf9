/*
 * Reads a picked contact's name, first email and first phone number through the content resolver,
 * wrapped in a Single so the queries run only on subscription. queryContactInfo reads the contact
 * row and closes that cursor, then runs separate Email and Phone queries keyed by the contact id.
 * Null cursors or missing rows fall back to empty strings or a default ContactData rather than
 * errors.
 */
package app.session2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import io.reactivex.Single

class ContactInfoProvider(private val context: Context) : ContactDataPicker {

	override fun readContactData(contactUri: Uri): Single<ContactData?> =
			Single.fromCallable { queryContactInfo(this, contactUri) }

	private fun queryContactInfo(contactInfoProvider: ContactInfoProvider, contactUri: Uri): ContactData {
		val projection = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
				ContactsContract.Contacts.HAS_PHONE_NUMBER)

		(context).contentResolver.query(contactUri, projection, null, null, null)
				?.apply { if (moveToFirst()) {
							val id  = getString(getColumnIndex(ContactsContract.Contacts._ID))
							val name = getString(getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
							val hasNumber = getInt(getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
							// The contact cursor is closed before the email and phone lookups, so
							// those queries run after it is released.
							close()

							val email = contactInfoProvider.findEmail(contactInfoProvider.context.contentResolver, id)
							// The phone lookup runs only when HAS_PHONE_NUMBER is positive; for
							// example, a value of 0 gives an empty number with no second query.
							val number = if (hasNumber > 0) {
								contactInfoProvider.findPhone(contactInfoProvider.context.contentResolver, id)
							}
							else {
								""
							}

							return ContactData(name, number, email)
						} else { close() } }

		// Reached when the query returns null or has no first row; the default ContactData is
		// returned.
		return ContactData()
	}

	fun findEmail(contentResolver: ContentResolver, id: String): String =
			contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(id), null)
		?.run { if (moveToFirst()) {
					val email = getString(getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
					close()
					email
				}
				else {
					close()
					""
				}
		} ?: ""

	fun findPhone(contentResolver: ContentResolver, id: String): String =
			contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null)
			?.let {
				val phone = if (it.moveToFirst()) { it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) } else { "" }
				it.close()
				phone
			} ?: ""

}
