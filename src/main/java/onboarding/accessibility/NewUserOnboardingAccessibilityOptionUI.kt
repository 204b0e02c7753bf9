/*
 * Holds one toggle row; its key identifies it for replacement and posting.
 */
package onboarding.accessibility

data class NewUserOnboardingAccessibilityOptionUI(
    val title: String,
    val subtitle: String,
    val key: String,
    val enabled: Boolean,
    val isWIP: Boolean
)
