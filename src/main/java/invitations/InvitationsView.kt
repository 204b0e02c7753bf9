/*
 * Screen contract for invitations, adding nothing beyond StatefulScreen.
 */
package invitations

import presentation.base.StatefulScreen

interface InvitationsView : StatefulScreen
