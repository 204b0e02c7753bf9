package preferences

/** The device and its set-up, as the preferences and analytics read it. */
typealias PreferencesResource = appinfo.AppPreferences
