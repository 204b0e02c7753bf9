/*
 * Runs the inherited document classification screen in landscape by overriding orientation().
 */
package com.talbetro.vddocumentcapture.activities

import screens.DocumentClassificationActivity
import orientation.Orientation

class LandscapeDocumentClassificationActivity : DocumentClassificationActivity() {

    override fun orientation(): Orientation = Orientation.LANDSCAPE
}
