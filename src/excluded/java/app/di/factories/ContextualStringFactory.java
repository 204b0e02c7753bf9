/*
 * Supplies a ContextualStringSource of String that StringSourceModule builds from an Android
 * Context. create() and the constructor only store the module and the Context provider. The
 * Context is fetched when get() runs and is then handed to the static provideContextualString,
 * which wraps the module call in injection.Factories.checkNotNull.
 */
package app.di.factories;

import android.content.Context;
import strings.ContextualStringSource;

public final class ContextualStringFactory implements injection.Factory<ContextualStringSource<String>> {
    public final dagger.internal.Provider<Context> contextProvider;
    public final StringSourceModule module;

    public ContextualStringFactory(StringSourceModule stringSourceModule, dagger.internal.Provider<Context> lazyProvider) {
        this.module = stringSourceModule;
        this.contextProvider = lazyProvider;
    }

    public static ContextualStringFactory create(StringSourceModule stringSourceModule, dagger.internal.Provider<Context> lazyProvider) {
        return new ContextualStringFactory(stringSourceModule, lazyProvider);
    }

    public static ContextualStringSource<String> provideContextualString(StringSourceModule stringSourceModule, Context context) {
        return injection.Factories.checkNotNull(stringSourceModule.provideContextualStringSource(context));
    }

    @Override
    public ContextualStringSource<String> get() {
        return provideContextualString(this.module, this.contextProvider.get());
    }
}
