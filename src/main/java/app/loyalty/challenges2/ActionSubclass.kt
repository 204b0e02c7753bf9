/*
 * Two visual styles an action can take; unrecognised subclass strings map to PRIMARY.
 */
package app.loyalty.challenges2

enum class ActionSubclass {
    PRIMARY, SECONDARY
}
