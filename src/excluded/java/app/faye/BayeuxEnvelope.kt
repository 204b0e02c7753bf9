/*
 * Mutable Bayeux message holding a client id, channel and optional fields.
 */
package app.faye

class BayeuxEnvelope : BayeuxMessage() {
  var clientId: String? = null
  var channel: String? = null
  var optionalFields: BayeuxOptionalFields? = null

  companion object
}
