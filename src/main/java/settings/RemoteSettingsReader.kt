package settings

/** The remote settings, for the screens that read them by hand. */
interface RemoteSettingsReader

/** The reader under the name DependencyComponent hands it out by. */
typealias RemoteSettingsProvider = RemoteSettingsReader

class DefaultRemoteSettingsReader(private val remoteSettings: RemoteSettings) : RemoteSettingsReader
