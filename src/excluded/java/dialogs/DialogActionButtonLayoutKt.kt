/*
 * Tells whether a nullable button layout has visible buttons or passes the checkbox-prompt check;
 * a null receiver gives false.
 */
package dialogs

import androidx.annotation.RestrictTo
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import n1.f

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public fun DialogActionButtonLayout?.hasVisibleButtons(): Boolean {
  return this?.let { visibleButtons.isNotEmpty() || f.e(checkBoxPrompt) } ?: false
}
