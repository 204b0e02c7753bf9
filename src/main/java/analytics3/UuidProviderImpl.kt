package analytics3

import android.content.Context
import io.reactivex.Observable
import java.util.UUID
import identifiers.UuidProvider

/**
 * The installation id is made once and kept in the app's preferences. No advertising-id service
 * is in the build, so the advertising id is that same installation id.
 */
class UuidProviderImpl(context: Context) : UuidProvider {

    private val preferences = context.getSharedPreferences("installation", Context.MODE_PRIVATE)

    @Synchronized
    override fun getUuid(): String = preferences.getString(KEY, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }

    override fun observe(): Observable<String> = Observable.fromCallable { getUuid() }

    private companion object {
        const val KEY = "uuid"
    }
}
