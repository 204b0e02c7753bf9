/*
 * Declares an empty class with no members, state or behaviour.
 */
package app.webview2

class StabilityMarker
