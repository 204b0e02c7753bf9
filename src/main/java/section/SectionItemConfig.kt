/*
 * Display rules for section rows: icon and subtitle visibility, plus an optional drawable for the
 * right indicator.
 */
package section

import com.solvovo.passenger.android.R

sealed class SectionItemConfig(val defaultRightIndicator: Int?) {

    open fun showIcon(): Boolean = true

    abstract fun showSubtitle(): Boolean

    /**
     * A null default drawable means no indicator.
     */
    open fun hasRightIndicator() = defaultRightIndicator != null

    class MoreSectionItemConfig : SectionItemConfig(R.drawable.ic_more_silver) {

        override fun showSubtitle(): Boolean = true
    }

}
