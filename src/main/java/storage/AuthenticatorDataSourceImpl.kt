package storage

import android.content.Context
import datasource.DataSource

/** The sign-in's preferences file: empty until a rider has signed in on this device. */
class AuthenticatorDataSourceImpl(context: Context) : DataSource {
    private val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    override fun isEmpty(): Boolean = preferences.all.isEmpty()

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val FILE = "authenticator"
    }
}
