/*
 * Exposes a ConstraintLayout Group that implementers return through groupView.
 */
package app.ui.view

import androidx.constraintlayout.widget.Group

interface GroupViewHolder {
    val groupView: Group
}
