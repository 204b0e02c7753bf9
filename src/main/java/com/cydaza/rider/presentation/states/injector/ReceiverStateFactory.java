/*
 * Supplies a HereStream from the HereModule alone; it needs no other dependency, and each get
 * calls provideHereStream again.
 */
package com.cydaza.rider.presentation.states.injector;

import here.HereStream;

public final class ReceiverStateFactory implements dagger.internal.Factory<HereStream> {

    public final HereModule module;

    public ReceiverStateFactory(HereModule module) {
        this.module = module;
    }

    public static ReceiverStateFactory create(HereModule module) {
        return new ReceiverStateFactory(module);
    }

    public static HereStream provide(HereModule module) {
        // checkNotNullFromProvides throws a NullPointerException if provideHereStream returns
        // null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHereStream());
    }

    @Override
    public HereStream get() {
        return provide(module);
    }
}
