/*
 * Chooses which renderer HintRenderer.create builds for a hint.
 */
package i10

enum class HintType {
    DEFAULT,
    PRICE_DROP,
    NOISY_OPTIMUS_WITH_TIMER
}
