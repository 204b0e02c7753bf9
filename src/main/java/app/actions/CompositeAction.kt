package app.actions

/**
 * With no actions, run invokes onFinish directly.
 */
class CompositeAction(
    vararg val actions: SingleAction
) : Action2 {
    override fun run(onFinish: () -> Unit) {
        // Chains the actions so each one starts when the previous one finishes.
        actions.foldRight(onFinish) { action, acc ->
            { action.run(acc) }
        }.invoke()
    }
}
