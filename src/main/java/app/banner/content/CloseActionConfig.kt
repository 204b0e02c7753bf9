/*
 * Pairs a visibility flag with a close callback; equality and hash use only visible, so configs
 * with different callbacks compare equal.
 */
package app.banner.content

class CloseActionConfig(@get:JvmName("isVisible") val visible: Boolean, val action: () -> Unit) {
    override fun equals(other: Any?): Boolean = (other as? CloseActionConfig)?.let { visible == it.visible } ?: false

    override fun hashCode(): Int = visible.hashCode()

    override fun toString(): String = "CloseActionConfig(visible=$visible, action=$action)"
}
