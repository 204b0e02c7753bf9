package errors

/** The place asked about lies outside every service area. */
class ServiceUnavailableError(message: String? = null) : Exception(message)
