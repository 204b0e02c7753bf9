/*
 * Open and close actions, each holding its lowercase reported string.
 */
package auth.analytics

enum class VisibilityAction(val value: String) {
    OPEN("open"),
    CLOSE("close")
}
