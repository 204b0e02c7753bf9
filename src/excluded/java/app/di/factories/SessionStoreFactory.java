package app.di.factories;

import appbuild.AppBuildResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that asks AppBuildModule for an AppBuildResource on every get(). Nothing in this
 * class keeps the result.
 */
public final class SessionStoreFactory implements Factory<AppBuildResource> {
    public final AppBuildModule source;

    public SessionStoreFactory(AppBuildModule source) {
        this.source = source;
    }

    public static SessionStoreFactory create(AppBuildModule source) {
        return new SessionStoreFactory(source);
    }

    public static AppBuildResource provideSessionStore(AppBuildModule source) {
        // A null from the module throws NullPointerException here, so a consumer never receives
        // null.
        return Preconditions.checkNotNullFromProvides(source.provideAppBuildResource());
    }

    @Override
    public AppBuildResource get() {
        return provideSessionStore(this.source);
    }
}
