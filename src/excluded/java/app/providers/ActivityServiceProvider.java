package app.providers;

import androidx.appcompat.app.AppCompatActivity;

import form.ResultNavigation;

/**
 * Provides the {@link ResultNavigation} created by {@link ProviderModule}.
 */
public final class ActivityServiceProvider implements nd0.c_2<ResultNavigation> {
    /**
     * The module whose createResultNavigation builds each ResultNavigation.
     */
    private final ProviderModule moduleProvider;

    private final nd0.f<AppCompatActivity> loggerProvider;

    public ActivityServiceProvider(ProviderModule moduleProvider, nd0.f<AppCompatActivity> loggerProvider) {
        this.moduleProvider = moduleProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ResultNavigation get() {
        // The activity is fetched again on every call, so the result is built from whatever
        // loggerProvider returns at that moment.
        return create(moduleProvider, loggerProvider.get());
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link ProviderModule} module that contains the method to create an instance.
     * @param loggerProvider the {@link AppCompatActivity} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static ResultNavigation create(ProviderModule moduleProvider, AppCompatActivity loggerProvider) {
        return nd0.e_2.e(moduleProvider.createResultNavigation(loggerProvider));
    }
}
