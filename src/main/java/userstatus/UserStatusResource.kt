package userstatus

/** Whether the rider is blocked from the service. */
typealias UserStatusResource = user.UserBlacklistRepository
