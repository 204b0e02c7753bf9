/*
 * Produces the DataSerializer between String keys and AccessibilityOption from the module's
 * provideAccessibilityOptionSerializer. It needs no input besides the module, so each get() simply
 * builds another serializer.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;

public final class AccessibilityOptionStoreProvider implements dagger.internal.Factory<DataSerializer<String, AccessibilityOption>> {
    public final AccessibilityModule module;

    public AccessibilityOptionStoreProvider(AccessibilityModule module2) {
        this.module = module2;
    }

    @Override
    public DataSerializer<String, AccessibilityOption> get() {
        return provideOptionStore(this.module);
    }

    public static AccessibilityOptionStoreProvider create(AccessibilityModule module2) {
        return new AccessibilityOptionStoreProvider(module2);
    }

    public static DataSerializer<String, AccessibilityOption> provideOptionStore(AccessibilityModule instance) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccessibilityOptionSerializer());
    }
}
