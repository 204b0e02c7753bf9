/*
 * Immutable subscribe message for one channel; the channel is fixed when the builder is created,
 * and the optional fields may be replaced before build.
 */
package app.faye

import kotlin.jvm.JvmStatic

class SubscribeMessage private constructor(
  val channel: String,
  val optionalFields: BayeuxOptionalFields,
) : BayeuxMessage() {

  /**
   * The internal constructor means code outside this module gets a builder only through
   * builder(channel).
   */
  class Builder internal constructor(private val channel: String) {

    private var optionalFields: BayeuxOptionalFields = BayeuxOptionalFields.builder().build()

    /**
     * Returns the same builder so calls can be chained.
     */
    fun setOptionalFields(bayeuxOptionalFields: BayeuxOptionalFields): Builder {
      optionalFields = bayeuxOptionalFields

      return this
    }

    fun build(): SubscribeMessage {
      return SubscribeMessage(channel, optionalFields)
    }
  }

  companion object {
    @JvmStatic
    fun builder(channel: String): Builder = Builder(channel)
  }
}
