package settings

/** Reads each setting's text, number or flag from the remote settings; a text that is no number counts 0. */
class DefaultGetRemoteSettingsUseCase(private val remoteSettings: RemoteSettings) : GetRemoteSettingsUseCase {

    override fun execute(key: RemoteSettingKey): String = remoteSettings.value(key)

    override fun get(key: RemoteSettingKey): Long = remoteSettings.value(key).toLongOrNull() ?: 0L

    override fun getBoolean(key: RemoteSettingKey): Boolean = remoteSettings.isEnabled(key)
}
