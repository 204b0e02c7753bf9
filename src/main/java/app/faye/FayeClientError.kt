/*
 * Error kinds a Faye client hands to listeners through onError.
 */
package app.faye

enum class FayeClientError {
  CLIENT_TRANSPORT_ERROR, CLIENT_NOT_CONNECTED_ERROR
}
