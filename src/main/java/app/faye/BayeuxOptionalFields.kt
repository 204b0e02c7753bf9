/*
 * Immutable pair of Bayeux ext and id values, made through Builder.
 */
package app.faye

import kotlin.jvm.JvmStatic

class BayeuxOptionalFields private constructor(
  val ext: String?,
  val id: String?,
) {

  class Builder {
    private var ext: String? = null
    /**
     * No method here sets id, so every built instance has a null id.
     */
    private var id: String? = null

    /**
     * apply returns this builder, allowing chained calls.
     */
    fun setExt(ext: String) = apply {
      this.ext = ext
    }

    fun build(): BayeuxOptionalFields {
      return BayeuxOptionalFields(ext, id)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
