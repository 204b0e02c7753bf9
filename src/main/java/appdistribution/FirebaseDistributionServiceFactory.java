/*
 * Supplies an AppDistribution: get() resolves the Firebase App Distribution client and a
 * ThreadExecutor, passes both to the module's provideAppDistribution and throws
 * NullPointerException if the module returns null. The client has the type
 * FirebaseAppDistributionFactory yields, and the result is the AppDistribution argument
 * AppDistributionUseCaseFactory takes.
 */
package appdistribution;

import app.threading.ThreadExecutor;

import com.cydaza.rider.appdistribution.AppDistributionModule;
import com.google.firebase.appdistribution.FirebaseAppDistribution;

import appstatus.AppDistribution;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseDistributionServiceFactory implements Factory<AppDistribution> {
    public final AppDistributionModule module;
    public final Provider<FirebaseAppDistribution> distributionProvider;
    /**
     * Named clientProvider but holds the ThreadExecutor, not a client; the Firebase client comes
     * from distributionProvider.
     */
    public final Provider<ThreadExecutor> clientProvider;

    public FirebaseDistributionServiceFactory(final AppDistributionModule module, final Provider<FirebaseAppDistribution> distributionProvider, final Provider<ThreadExecutor> clientProvider) {
        this.module = module;
        this.distributionProvider = distributionProvider;
        this.clientProvider = clientProvider;
    }

    public static FirebaseDistributionServiceFactory create(final AppDistributionModule module, final Provider<FirebaseAppDistribution> distributionProvider, final Provider<ThreadExecutor> clientProvider) {
        return new FirebaseDistributionServiceFactory(module, distributionProvider, clientProvider);
    }

    public static AppDistribution provide(AppDistributionModule instance, final FirebaseAppDistribution distribution, final ThreadExecutor threadExecutor) {
        return Preconditions.checkNotNull(instance.provideAppDistribution(distribution, threadExecutor));
    }

    @Override
    public AppDistribution get() {
        return provide(module, distributionProvider.get(), clientProvider.get());
    }
}
