package connectivity

/** Whether the device reports a usable network. */
interface ConnectionService {
    fun isNetworkAvailable(): Boolean
}

typealias AdService = ConnectionService
