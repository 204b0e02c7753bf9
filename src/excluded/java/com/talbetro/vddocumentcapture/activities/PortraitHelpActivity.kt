/*
 * Runs the inherited help screen in portrait through orientation().
 */
package com.talbetro.vddocumentcapture.activities

import screens.HelpActivity
import orientation.Orientation

class PortraitHelpActivity : HelpActivity() {

    override fun orientation() = Orientation.PORTRAIT
}
