/*
 * Marker type for the loyalty screen state, adding no members beyond StatefulScreen.
 */
package app.dismiss

import presentation.base.StatefulScreen

interface LoyaltyScreenState: StatefulScreen {
}
