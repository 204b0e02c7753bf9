/*
 * Declares an interface that adds no members to StatefulScreen.
 */
package consumption

import presentation.base.StatefulScreen

interface ConsumptionUi : StatefulScreen
