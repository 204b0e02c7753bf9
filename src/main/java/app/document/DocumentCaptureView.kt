/*
 * A marker contract for the capture screen that adds nothing to StatefulScreen.
 */
package app.document

import presentation.base.StatefulScreen

interface DocumentCaptureView : StatefulScreen
