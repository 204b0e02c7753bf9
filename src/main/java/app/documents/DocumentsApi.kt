package app.documents

import be0.r_2

interface DocumentsApi {

    /**
     * The key may be null; StatePollingRepository passes a DriveType rawValue.
     */
    fun fetchState(key: String?): r_2<DocumentsState>

}
