/*
 * Supplies the neighbour lookup for a DFS walk. Each getNeighbors call casts the node to
 * CallableMemberDescriptor and returns what DescriptorUtilsKt.d yields for it and the stored flag.
 */
package descriptor.utils;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public class CallableOverridesNeighbors implements DFS.Neighbors {
    /**
     * Set once per instance, so every node visited in one walk uses the same setting.
     */
    public final boolean includeOverridden;

    public CallableOverridesNeighbors(boolean includeOverridden) {
        this.includeOverridden = includeOverridden;
    }

    @Override // kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors
    public Iterable getNeighbors(Object callableMemberDescriptor) {
        return DescriptorUtilsKt.d(this.includeOverridden, (CallableMemberDescriptor) callableMemberDescriptor);
    }
}
