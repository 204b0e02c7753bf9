/*
 * DFS.Neighbors that casts each node to ValueParameterDescriptor and returns DescriptorUtilsKt.b
 * of it as that node's neighbours. Every caller shares INSTANCE, since there is no per-instance
 * state.
 */
package descriptor.utils;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public class ValueParameterNeighbors implements DFS.Neighbors {
    public static final ValueParameterNeighbors INSTANCE = new ValueParameterNeighbors();

    @Override // kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors
    public Iterable getNeighbors(Object valueParameterDescriptor) {
        return DescriptorUtilsKt.b((ValueParameterDescriptor) valueParameterDescriptor);
    }
}
