/*
 * Function1 that casts its argument to DeclarationDescriptor and returns DescriptorUtilsKt.c of
 * it. The single shared INSTANCE works because the class keeps no per-instance state.
 */
package descriptor.utils;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public class DescriptorContainerMapper implements Function1 {
    public static final DescriptorContainerMapper INSTANCE = new DescriptorContainerMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object declarationDescriptor) {
        return DescriptorUtilsKt.c((DeclarationDescriptor) declarationDescriptor);
    }
}
