/*
 * Links steps into a chain and runs a step with execute.
 */
package i00

interface StepLink {
    fun linkNext(nextChain: StepLink): StepLink
    fun execute()
}
