/*
 * Holds one challenge action button: its id, label, style and deeplink.
 */
package app.loyalty.challenges2

data class ActionState(val id: String, val label: String, val subclass: ActionSubclass, val deeplink: String)
