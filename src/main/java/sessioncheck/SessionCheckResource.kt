package sessioncheck

/** The session's authorization, checked on each request. */
typealias SessionCheckResource = authorization.AuthorizationRepository
