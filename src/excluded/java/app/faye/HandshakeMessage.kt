/*
 * Immutable handshake message carrying the supported connection types plus separate optional
 * fields for the handshake and for the connect step, made only through Builder.
 */
package app.faye

import kotlin.jvm.JvmStatic

class HandshakeMessage private constructor(
  val supportedConnectionTypes: List<String>,
  val handshakeOptionalFields: BayeuxOptionalFields,
  val connectOptionalFields: BayeuxOptionalFields,
) : BayeuxMessage() {

  class Builder {
    /**
     * Defaults to no connection types; each optional-fields set defaults to a fresh instance whose
     * ext and id are null.
     */
    var supportedConnectionTypes: List<String> = emptyList()
    var handshakeOptionalFields: BayeuxOptionalFields = BayeuxOptionalFields.builder().build()
    var connectOptionalFields: BayeuxOptionalFields = BayeuxOptionalFields.builder().build()

    fun build(): HandshakeMessage =
      HandshakeMessage(supportedConnectionTypes, handshakeOptionalFields, connectOptionalFields)
  }

  companion object {
    @JvmStatic
    fun builder() = Builder()
  }
}
