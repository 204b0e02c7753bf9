/*
 * Contract for counting tooltip displays, checking the limit and resetting the count.
 */
package user

interface ToolTipRepository {
    fun incrementShowCount(toolTip: TooltipType)

    fun canShow(toolTip: TooltipType): Boolean
    fun resetShowCount(toolTip: TooltipType)
}
