package app.ui

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** With touch exploration (TalkBack) on, screens move the accessibility focus instead of the input focus. */
val Context.shouldScrollOnA11yFocus: Boolean
    get() = (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled
