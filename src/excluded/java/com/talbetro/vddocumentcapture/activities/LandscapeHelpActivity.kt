/*
 * Runs the inherited help screen in landscape through orientation().
 */
package com.talbetro.vddocumentcapture.activities

import screens.HelpActivity
import orientation.Orientation

class LandscapeHelpActivity : HelpActivity() {

    override fun orientation() = Orientation.LANDSCAPE
}
