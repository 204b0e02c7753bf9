/*
 * Contract for a parameterless check returning a Boolean.
 */
package app.authentication

interface PhotoPreviewHelper {
  fun execute(): Boolean
}
