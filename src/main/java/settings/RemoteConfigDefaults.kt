package settings

/** The values Remote Config gives before its first fetch: none, so an unfetched setting reads as empty. */
class RemoteConfigDefaults {
    val defaults: Map<String, Any> = emptyMap()
}
