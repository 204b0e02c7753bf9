/*
 * Pairs a KotlinType with its parent node, null when there is none.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeNode(
    val type: KotlinType,
    val parent: TypeNode?
)
