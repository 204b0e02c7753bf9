/*
 * Immutable connect message made only through Builder; unless replaced, its optional fields
 * default to a fresh instance whose ext and id are null.
 */
package app.faye

import kotlin.jvm.JvmStatic

class ConnectMessage private constructor(val optionalFields: BayeuxOptionalFields) :
  BayeuxMessage() {

  class Builder {
    var optionalFields: BayeuxOptionalFields = BayeuxOptionalFields.builder().build()

    fun build(): ConnectMessage {
      return ConnectMessage(optionalFields)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
