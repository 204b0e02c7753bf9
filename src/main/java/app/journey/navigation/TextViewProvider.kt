/*
 * Supplies the TextView that a screen exposes to its collaborators.
 */
package app.journey.navigation

import android.widget.TextView

interface TextViewProvider {
    fun getTextView(): TextView
}
