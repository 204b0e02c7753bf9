package settings

import io.reactivex.Single

/** Fetches the remote settings again; the Single gives whether new values were taken in. */
interface RemoteSettingsRefresher {
    fun execute(): Single<Boolean>
}
