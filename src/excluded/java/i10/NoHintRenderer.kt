/*
 * Renders a hint without a header icon, using the shared buildHint logic.
 */
package i10

import android.content.Context
import app.hint.HintAlert

object NoHintRenderer : BaseHintRenderer() {

    override fun render(context: Context, hintAlert: HintAlert, onClick: (HintAlert) -> Unit): CharSequence {
        return buildHint(context, null, hintAlert, onClick)
    }
}
