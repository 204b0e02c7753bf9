/*
 * INDIVIDUAL drops only invalid items; IN_BLOCK clears the level if any is invalid.
 */
package cache

enum class ItemValidation {
  INDIVIDUAL, IN_BLOCK
}
