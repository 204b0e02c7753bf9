/*
 * Visual variants a bottom sheet button can take, from primary to destructive.
 */
package bottomsheet

enum class ButtonStyle {
	PRIMARY,
	SECONDARY,
	TERTIARY,
	DESTRUCTIVE,
}
