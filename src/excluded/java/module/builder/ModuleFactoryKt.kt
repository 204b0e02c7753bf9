package module.builder

import app.di6.a_2

/**
 * Convenience to create a module.
 */
fun createModule(
    createdAtStart: Boolean = false,
    moduleDeclaration: a_2.() -> Unit
): a_2 = a_2(createdAtStart).apply(moduleDeclaration)
