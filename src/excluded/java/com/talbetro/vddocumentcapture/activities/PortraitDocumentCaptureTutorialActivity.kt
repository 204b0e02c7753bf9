/*
 * Runs the inherited document capture tutorial screen in portrait by overriding orientation().
 */
package com.talbetro.vddocumentcapture.activities

import screens.DocumentCaptureTutorialActivity
import orientation.Orientation

class PortraitDocumentCaptureTutorialActivity : DocumentCaptureTutorialActivity() {

    override fun orientation(): Orientation = Orientation.PORTRAIT
}
