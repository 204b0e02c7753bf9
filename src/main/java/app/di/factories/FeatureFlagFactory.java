/*
 * Supplies a boolean flag that AuthModule computes from a Context, which is resolved on each
 * get().
 */
package app.di.factories;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureFlagFactory implements Factory<Boolean> {
    public final Provider<Context> context;
    public final AuthModule source;

    public FeatureFlagFactory(AuthModule source, Provider<Context> context) {
        this.source = source;
        this.context = context;
    }

    public static FeatureFlagFactory create(AuthModule source, Provider<Context> context) {
        return new FeatureFlagFactory(source, context);
    }

    /**
     * There is no null check because the module returns a primitive boolean, which cannot be null.
     */
    public static boolean provideFeatureFlag(AuthModule source, Context context) {
        return source.provideFeatureFlag(context);
    }

    @Override
    public Boolean get() {
        // Autoboxing turns the primitive into a Boolean to satisfy Factory<Boolean>.
        return provideFeatureFlag(this.source, this.context.get());
    }
}
