/*
 * Supplies the Firebase App Distribution client by calling the module's
 * provideFirebaseAppDistribution on each get(), throwing NullPointerException if it returns null.
 * The client is what FirebaseDistributionServiceFactory wraps into an AppDistribution.
 */
package appdistribution;

import com.cydaza.rider.appdistribution.AppDistributionModule;
import com.google.firebase.appdistribution.FirebaseAppDistribution;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FirebaseAppDistributionFactory implements Factory<FirebaseAppDistribution> {
    public final AppDistributionModule module;

    public FirebaseAppDistributionFactory(final AppDistributionModule module) {
        this.module = module;
    }

    public static FirebaseAppDistributionFactory create(final AppDistributionModule module) {
        return new FirebaseAppDistributionFactory(module);
    }

    /**
     * Static form for when no factory instance is at hand.
     */
    public static FirebaseAppDistribution provide(AppDistributionModule instance) {
        return Preconditions.checkNotNull(instance.provideFirebaseAppDistribution());
    }

    @Override
    public FirebaseAppDistribution get() {
        return provide(module);
    }
}
