/*
 * Produces the AuthorizationExporter from the Android context, the remote settings and the
 * schedulers. DaggerSplashActivityComponent puts that single exporter into the set it hands to
 * SplashProvidersFactory.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import app.threading.SchedulersProvider;
import authorization.AuthorizationExporter;
import dagger.internal.Factory;
import settings.RemoteSettings;

public abstract class ProviderFactory implements Factory<AuthorizationExporter> {
    /**
     * Takes an AuthorizationModule, not SplashModule. A null result from
     * provideAuthorizationExporter throws NullPointerException instead of being returned.
     */
    public static AuthorizationExporter provideProvider(AuthorizationModule galleryModule, Context context,
            RemoteSettings configResource, SchedulersProvider threadingResource) {
        // Arguments reach provideAuthorizationExporter in the order they arrive: context, remote
        // settings, schedulers.
        return checkNotNullFromProvides(
                galleryModule.provideAuthorizationExporter(context, configResource, threadingResource));
    }
}
