/*
 * Declares the registration calls of a serializers module builder. These cover polymorphic
 * subclasses with their serializers, default serializer and deserializer providers for each base
 * class, and contextual serializers. Apart from registerContextual, every member must be
 * implemented.
 */
package serializersmodule

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

interface SerializersModuleBuilder {

    fun <Base : Any, Sub : Base> polymorphic(baseClass: KClass<Base>, actualClass: KClass<Sub>, actualSerializer: KSerializer<Sub>)

    /**
     * The provider receives the value being serialized and may return null.
     */
    fun <Base : Any> polymorphicDefaultSerializer(baseClass: KClass<Base>, defaultSerializerProvider: (Base) -> SerializationStrategy<in Base>?)

    /**
     * The provider receives a nullable String and may return null.
     */
    fun <Base : Any> polymorphicDefaultDeserializer(baseClass: KClass<Base>, defaultDeserializerProvider: (String?) -> DeserializationStrategy<out Base>?)

    /**
     * Wraps the fixed serializer in a provider that ignores the type-argument serializers it is
     * given.
     */
    fun <T : Any> registerContextual(kClass: KClass<T>, serializer: KSerializer<T>) =
        registerContextualProvider(kClass) { serializer }

    fun <T : Any> registerContextualProvider(kClass: KClass<T>, provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>?)
}
