/*
 * Carries a logger, a scope and optional parameters that default to null.
 */
package app.inject

class InstanceContext(
        val logger: rl0.c_2,
        val scope: xl0.a_2,
        val parameters: ul0.a_2? = null
)
