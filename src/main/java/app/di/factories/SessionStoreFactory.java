/*
 * Holds two independent factories. The outer one supplies an AppBuildResource from AppBuildModule
 * with no inputs. The nested Preferences class supplies AppPreferences that AppModule builds from
 * a Context. Each resolves its own inputs on get() and rejects a null result.
 */
package app.di.factories;

import android.content.Context;
import appbuild.AppBuildResource;
import appinfo.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStoreFactory implements Factory<AppBuildResource> {
    public final AppBuildModule source;

    public SessionStoreFactory(AppBuildModule source) {
        this.source = source;
    }

    public static SessionStoreFactory create(AppBuildModule source) {
        return new SessionStoreFactory(source);
    }

    public static AppBuildResource provideSessionStore(AppBuildModule source) {
        return Preconditions.checkNotNullFromProvides(source.provideAppBuildResource());
    }

    @Override
    public AppBuildResource get() {
        return provideSessionStore(this.source);
    }

    /**
     * Although nested, it shares no state with the outer factory: it takes its own AppModule and
     * Context provider and is built through its own create method.
     */
    public static final class Preferences implements dagger.internal.Factory<AppPreferences> {
        public final dagger.internal.Provider<Context> contextProvider;
        public final AppModule sessionModule;

        public Preferences(AppModule appModule, dagger.internal.Provider<Context> lazyProvider) {
            this.sessionModule = appModule;
            this.contextProvider = lazyProvider;
        }

        public static Preferences create(AppModule appModule, dagger.internal.Provider<Context> lazyProvider) {
            return new Preferences(appModule, lazyProvider);
        }

        /**
         * Shares its name with the outer class's static method, but it is a separate method on the
         * nested class and returns AppPreferences.
         */
        public static AppPreferences provideSessionStore(AppModule appModule, Context context) {
            return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideAppPreferences(context));
        }

        @Override
        public AppPreferences get() {
            return provideSessionStore(this.sessionModule, this.contextProvider.get());
        }
    }
}
