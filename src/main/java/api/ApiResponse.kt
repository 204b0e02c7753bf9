package api

/** The envelope of the API's answers: the payload comes under "data". */
data class ApiResponse<T>(val data: T)
