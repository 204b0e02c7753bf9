package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function returning an Offset to the OffsetProvider interface.
private class OffsetProviderFunctionAdapter(
    private val function: () -> Offset
) : OffsetProvider, FunctionAdapter {
    override fun provide(): Offset {
        return function.invoke()
    }

    override val functionDelegate: Function<*>
        get() = function

    // Two adapters are equal when they wrap equal functions.
    override fun equals(other: Any?): Boolean =
        if (OffsetProvider::class.isInstance(other) && FunctionAdapter::class.isInstance(other)) {
            // Any other FunctionAdapter that is also an OffsetProvider counts as equal when it
            // wraps an equal function.
            functionDelegate == (other as FunctionAdapter).functionDelegate
        } else {
            false
        }

    override fun hashCode(): Int {
        // Hashing the wrapped function keeps equal adapters' hash codes equal.
        return functionDelegate.hashCode()
    }
}
