/*
 * The selection flag shared by list rows and section headers.
 */
package app.bottomsheet

interface Selectable {
    fun setSelected(selected: Boolean)

    fun isSelected(): Boolean
}
