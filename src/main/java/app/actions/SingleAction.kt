/*
 * Adapts a lambda that receives the finish callback into an Action2.
 */
package app.actions

data class SingleAction(val action: (() -> Unit) -> Unit) : Action2 {
    override fun run(onFinish: () -> Unit) {
        action(onFinish)
    }
}
