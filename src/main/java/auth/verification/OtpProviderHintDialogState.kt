/*
 * Holds the hint dialog's title, description and button text, each empty by default.
 */
package auth.verification

data class OtpProviderHintDialogState(
  val title: String = "",
  val description: String = "",
  val buttonText: String = ""
)
