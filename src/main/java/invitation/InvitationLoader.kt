/*
 * Defines InvitationLoaderUI, a stateless singleton whose data-object toString returns its name.
 */
package invitation

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data object InvitationLoaderUI
