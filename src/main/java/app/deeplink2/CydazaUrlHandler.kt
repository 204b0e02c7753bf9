package app.deeplink2

/** Links in the app's own scheme that a web page opens. */
typealias CydazaUrlHandler = AppSchemeUrlHandler
