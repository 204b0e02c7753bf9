package configuration

/** Which app asks for the configuration: its client name is the configuration's context. */
data class ConfigurationRequest(val context: String) {
    companion object {
        fun create(clientName: String) = ConfigurationRequest(clientName)
    }
}
