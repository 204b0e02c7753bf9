/*
 * Contract deciding whether journey refinements require an identity document.
 */
package app.identity

import com.cydaza.rider.domain.refinements.JourneyRefinement

interface IdentityDocumentRequirement {
	fun isIdentityDocumentRequired(refinements: List<JourneyRefinement>): Boolean
}
