/*
 * An internal Throwable subtype with no message, cause or members of its own.
 */
package app.document

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal class DocumentCaptureError : Throwable()
