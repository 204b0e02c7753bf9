package app.identity

import user.UserRepository as UserResource
import com.cydaza.rider.domain.refinements.JourneyRefinement

class IdentityDocumentRequirementChecker(
	private val userResource: UserResource
) : IdentityDocumentRequirement {

	// Required when a refinement asks for an identity document and the user has no national id on file.
	override fun isIdentityDocumentRequired(refinements: List<JourneyRefinement>): Boolean =
		containsIdentityDocumentPrompt(refinements) &&
			!hasNationalId(userResource.getUser()?.nationalIDNumber ?: "")

	/**
	 * Whitespace-only ids count as missing, as does null, which the caller maps to empty.
	 */
	fun hasNationalId(nationalId: String): Boolean = nationalId.isNotBlank()

	/**
	 * An empty list has no prompt, so no document is required.
	 */
	fun containsIdentityDocumentPrompt(estimationActions: List<JourneyRefinement>): Boolean =
		estimationActions.any { it is JourneyRefinement.PromptForIdentityDocument }
}
