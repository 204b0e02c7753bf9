package hosts.detail

internal data class HostDetailFormValues(
    val name: String,
    val host: String,
    val publicURL: String,
    val oAuthClientId: String,
    val statesSocketUrl: String,
    val userAgent: String,
) {
    companion object {
        /**
         * Every field is blank, so the presenter's validity check fails and save stays disabled
         * until real values are set.
         */
        fun empty() = HostDetailFormValues(
            name = "",
            host = "",
            publicURL = "",
            oAuthClientId = "",
            statesSocketUrl = "",
            userAgent = "",
        )
    }

    // The public URL and the socket URL are both derived from the host.
    fun withHost(host: String) = copy(
        host = host,
        publicURL = host,
        statesSocketUrl = "${host}/rider/v2/socket/websocket",
    )
}
