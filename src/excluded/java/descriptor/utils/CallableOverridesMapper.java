/*
 * Adapts a Kotlin Function1. Each invoke casts its argument to CallableMemberDescriptor and passes
 * it to DescriptorUtilsKt.e, along with the includeOverridden flag fixed at construction.
 */
package descriptor.utils;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public class CallableOverridesMapper implements Function1 {
    public final boolean includeOverridden;

    public CallableOverridesMapper(boolean includeOverridden) {
        this.includeOverridden = includeOverridden;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object callableMemberDescriptor) {
        // An argument that is not a CallableMemberDescriptor fails here with ClassCastException.
        return DescriptorUtilsKt.e(this.includeOverridden, (CallableMemberDescriptor) callableMemberDescriptor);
    }
}
