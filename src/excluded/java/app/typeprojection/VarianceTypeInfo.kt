/*
 * Holds a type parameter descriptor together with an in-projection and an out-projection type, and
 * exposes a Boolean computed from both projections.
 */
package app.typeprojection

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

class VarianceTypeInfo(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
) {
    /**
     * This is recomputed on each read and not cached, with the in-projection passed first and the
     * out-projection second.
     */
    val isSubtype: Boolean
        get() = KotlinTypeChecker.a.d(inProjection, outProjection)
}
