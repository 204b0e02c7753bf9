/*
 * Builds the consent sentence with two tappable parts. It formats a message resource with the
 * privacy-policy and terms labels as arguments, finds where each label landed, and covers each
 * range with a non-underlined ClickSpan in the primary action colour.
 */
package authenticator

import android.text.SpannableString
import app.ui.applySpan
import app.ui.findRange
import com.solvovo.passenger.android.R
import resources.ResourceProvider
import spans.ClickSpan

object PolicyTextFormatter {
    fun buildPolicyText(
        fullMessageResource: Int,
        resourcesProvider: ResourceProvider,
        policyOnClick: () -> Unit,
        termsOnClick: () -> Unit
    ): CharSequence {
        val policySpan = createLinkSpan(resourcesProvider = resourcesProvider, func = {
            runPolicyClick(policyOnClick)
        })
        val termsSpan = createLinkSpan(resourcesProvider = resourcesProvider, func = {
            runTermsClick(termsOnClick)
        })
        val privacyPolicyText = resourcesProvider.getString(R.string.login_privacy_policy)
        val termsText = resourcesProvider.getString(R.string.signup_terms_of_use)
        // The message resource must take two format arguments, the policy label first and the
        // terms label second.
        val text = resourcesProvider.getString(fullMessageResource, privacyPolicyText, termsText)
        val privacyPolicyRange = findRange(text, privacyPolicyText)
        val termsRange = findRange(text, termsText)

        return SpannableString(text).apply {
            // Each range gets its own span instance, created above, so the two click handlers stay
            // separate.
            applySpan(this, policySpan, privacyPolicyRange)
            applySpan(this, termsSpan, termsRange)
        }
    }

    /**
     * Each call builds a new span. Underlining is off, so only the colour marks the link.
     */
    fun createLinkSpan(
        resourcesProvider: ResourceProvider,
        func: () -> Unit
    ): ClickSpan = ClickSpan(
        func = func,
        underline = false,
        color = resourcesProvider.getColor(R.color.default_action_primary)
    )

    /**
     * These wrappers only invoke the callback passed to buildPolicyText, with nothing run before
     * or after it.
     */
    private fun runPolicyClick(function: () -> Unit) {
        function()
    }

    private fun runTermsClick(function: () -> Unit) {
        function()
    }
}
