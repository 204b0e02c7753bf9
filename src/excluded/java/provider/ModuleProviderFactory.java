/*
 * Supplies the JourneyApi by calling the BackPressListener module's provideJourneyApi on every
 * get(), with no caching, and throws NullPointerException when the module returns null.
 */
package provider;

import api.JourneyApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ModuleProviderFactory implements Factory<JourneyApi> {
    public final BackPressListener module;

    public ModuleProviderFactory(final BackPressListener module) {
        this.module = module;
    }

    public static ModuleProviderFactory create(final BackPressListener module) {
        return new ModuleProviderFactory(module);
    }

    /**
     * Static form for callers that hold the module but no factory.
     */
    public static JourneyApi provide(final BackPressListener instance) {
        return Preconditions.checkNotNull(instance.provideJourneyApi());
    }

    @Override
    public JourneyApi get() {
        return provide(module);
    }
}
