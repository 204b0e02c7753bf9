package app.providers;

import form.FormAction;
import form.HereModule;
import form.ResultNavigation;

/**
 * Provides the {@link HereModule} created by {@link ProviderModule}.
 */
public final class DependencyProvider implements nd0.c_2<HereModule> {
    /**
     * The module whose createHereModule builds each HereModule.
     */
    private final ProviderModule moduleProvider;

    private final nd0.f<ResultNavigation> clearableProvider;

    private final nd0.f<FormAction> factoryProvider;

    public DependencyProvider(ProviderModule moduleProvider, nd0.f<ResultNavigation> clearableProvider, nd0.f<FormAction> factoryProvider) {
        this.moduleProvider = moduleProvider;
        this.clearableProvider = clearableProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public HereModule get() {
        // clearableProvider supplies the ResultNavigation and factoryProvider the FormAction; both
        // are resolved again on each get() before createHereModule runs.
        return create(moduleProvider, clearableProvider.get(), factoryProvider.get());
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link ProviderModule} module that contains the method to create an instance.
     * @param clearableProvider the {@link ResultNavigation} instance to inject.
     * @param factoryProvider the {@link FormAction} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static HereModule create(ProviderModule moduleProvider, ResultNavigation clearableProvider, FormAction factoryProvider) {
        // Argument order must match createHereModule: the navigation first, then the form action.
        return nd0.e_2.e(moduleProvider.createHereModule(clearableProvider, factoryProvider));
    }
}
