/*
 * The three positions a step can take in a list: FIRST, MEDIUM or LAST.
 */
package meetingpoint

enum class StepPosition {
	FIRST,
	MEDIUM,
	LAST,
}
