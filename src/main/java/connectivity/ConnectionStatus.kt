package connectivity

/** Whether the device has a usable network, as ConnectionService reports it. */
enum class ConnectionStatus {
    CONNECTED,
    DISCONNECTED
}
