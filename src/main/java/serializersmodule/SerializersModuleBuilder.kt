package serializersmodule

import kotlin.reflect.KClass
import pi0.d_2
import pi0.e_2
import pi0.r_2

interface SerializersModuleBuilder {

    fun <Base : Any, Sub : Base> polymorphic(baseClass: KClass<Base>, actualClass: KClass<Sub>, actualSerializer: e_2<Sub>)

    fun <Base : Any> polymorphicDefaultSerializer(baseClass: KClass<Base>, defaultSerializerProvider: (Base) -> r_2<in Base>?)

    fun <Base : Any> polymorphicDefaultDeserializer(baseClass: KClass<Base>, defaultDeserializerProvider: (String?) -> d_2<out Base>?)

    /**
     * A fixed serializer is registered as a provider that ignores the type-argument serializers
     * and always returns that same serializer.
     */
    fun <T : Any> registerContextual(kClass: KClass<T>, serializer: e_2<T>) =
        registerContextualProvider(kClass) { serializer }

    fun <T : Any> registerContextualProvider(kClass: KClass<T>, provider: (typeArgumentsSerializers: List<e_2<*>>) -> e_2<*>?)
}
