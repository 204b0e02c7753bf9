package status

/** The journey state push handler, as NotificationProvidersModule names it. */
typealias StatusPushHandler = app.push.QuaneVanPushHandler
