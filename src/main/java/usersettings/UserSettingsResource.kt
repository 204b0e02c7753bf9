package usersettings

/** The rider's settings: the configuration kept for the user. */
typealias UserSettingsResource = user.UserConfigurationDataSource
