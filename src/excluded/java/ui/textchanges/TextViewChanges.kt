/*
 * Non-extension form of textChanges that calls the extension on the view.
 */
package ui.textchanges

import android.widget.TextView
import androidx.annotation.CheckResult

@CheckResult
public fun textChanges(view: TextView): bb0.a_2<CharSequence> = view.textChanges()
