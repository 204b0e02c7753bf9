package settings

import cache.RxTieredCache
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting
import io.reactivex.Single

/** The remote settings, where a value kept on this device for a key wins over the remote one. */
class CachedRemoteSettings(
    private val remoteSetting: RemoteSetting,
    private val localCache: RxTieredCache<String, LocalRemoteSetting>
) : RemoteSettings {

    override fun isEnabled(key: RemoteSettingKey): Boolean = value(key).toBoolean()

    override fun value(key: RemoteSettingKey): String =
        localCache.getByKey(key.value)?.value ?: remoteSetting.getString(key.value)

    override fun fetch(): Single<Boolean> = remoteSetting.fetch()
}
