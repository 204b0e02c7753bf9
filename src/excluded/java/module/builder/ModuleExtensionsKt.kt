package module.builder

import kotlin.reflect.KClass
import ol0.b_2
import ol0.e_2

/**
 * Extension function to register an additional class for a definition.
 */
fun <S : Any> e_2<out S>.registerClass(clazz: KClass<S>): e_2<out S> {
    // Add the new class to the definition's list of classes
    a().f().h(
        a().f().f().plus(clazz)
    )

    // Build the mapping key for the class
    val value = b_2.a(
        clazz,
        a().f().d(),
        a().f().e()
    )

    // Map the key to the definition
    b().i(value, a())

    // Returns the same definition so further registerClass calls can be chained.
    return this
}
