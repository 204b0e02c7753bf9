/*
 * Runs the inherited document capture tutorial screen in landscape by overriding orientation().
 */
package com.talbetro.vddocumentcapture.activities

import screens.DocumentCaptureTutorialActivity
import orientation.Orientation

class LandscapeDocumentCaptureTutorialActivity : DocumentCaptureTutorialActivity() {

    override fun orientation(): Orientation = Orientation.LANDSCAPE
}
