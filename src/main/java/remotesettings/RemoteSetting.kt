package remotesettings

typealias RemoteSetting = settings.RemoteSetting
