/*
 * Fields of a payment link result, with an optional error.
 */
package app.payment.link

data class LinkData(
  val code: String,
  val gateway: String,
  val anchor: String,
  val agreementId: String,
  val error: String?
)
