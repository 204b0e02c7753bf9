/*
 * Mutable disconnect message holding a nullable client id and nullable optional fields.
 */
package app.faye

class DisconnectMessage : BayeuxMessage() {
  var clientId: String? = null
  var optionalFields: BayeuxOptionalFields? = null

  companion object
}
