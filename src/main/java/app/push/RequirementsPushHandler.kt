package app.push

/** The journey state push handler (QuaneVanPushHandler), as NotificationProvidersModule names it. */
typealias RequirementsPushHandler = QuaneVanPushHandler
