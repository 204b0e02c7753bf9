/*
 * Turns a TextView's text changes into a TextViewTextChangesObservable.
 */
package ui.textchanges

import android.widget.TextView
import androidx.annotation.CheckResult

@CheckResult
public fun TextView.textChanges(): bb0.a_2<CharSequence> = TextViewTextChangesObservable(this)
