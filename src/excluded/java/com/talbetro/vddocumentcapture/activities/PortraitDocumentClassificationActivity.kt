/*
 * Runs the inherited document classification screen in portrait by overriding orientation().
 */
package com.talbetro.vddocumentcapture.activities

import screens.DocumentClassificationActivity
import orientation.Orientation

class PortraitDocumentClassificationActivity : DocumentClassificationActivity() {

    override fun orientation(): Orientation = Orientation.PORTRAIT
}
