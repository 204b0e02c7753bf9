package settings

/** The remote settings, for the screens that change them by hand. */
interface RemoteSettingsWriter

/** The writer under the name DependencyComponent hands it out by. */
typealias RemoteSettingsStore = RemoteSettingsWriter

class DefaultRemoteSettingsWriter(private val remoteSettings: RemoteSettings) : RemoteSettingsWriter
