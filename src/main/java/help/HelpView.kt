package help

import presentation.base.StatefulScreen

/**
 * The help centre's web screen, the key of its saved state.
 */
interface HelpView : StatefulScreen
