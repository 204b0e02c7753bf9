package serializersmodule

import wf0.x_2

/**
 * Top-level value, so every reader shares this one module instance.
 */
val emptyModule: SerializersModule = SerializersModuleImpl(
    x_2.i(), x_2.i(), x_2.i(),
    x_2.i(), x_2.i(), false
)
