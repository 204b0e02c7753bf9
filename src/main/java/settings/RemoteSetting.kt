package settings

import io.reactivex.Single

/** Where the remote settings come from: each value by its name, and a fetch of new values. */
interface RemoteSetting {
    fun getString(name: String): String

    /** Gives whether the fetched values differ from those in use and were taken in. */
    fun fetch(): Single<Boolean>
}
