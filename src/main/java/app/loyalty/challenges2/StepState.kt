/*
 * One step of a challenge, with its title, description and completion flag.
 */
package app.loyalty.challenges2

data class StepState(val title: String, val description: String, val completed: Boolean)
