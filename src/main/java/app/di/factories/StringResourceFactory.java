/*
 * Supplies a String that AuthModule derives from a Context, which is resolved on each get(). A
 * null result is rejected with NullPointerException.
 */
package app.di.factories;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StringResourceFactory implements Factory<String> {
    public final Provider<Context> context;
    public final AuthModule source;

    public StringResourceFactory(AuthModule source, Provider<Context> context) {
        this.source = source;
        this.context = context;
    }

    public static StringResourceFactory create(AuthModule source, Provider<Context> context) {
        return new StringResourceFactory(source, context);
    }

    /**
     * The Context is passed through unchecked; only the returned String is null-checked.
     */
    public static String provideStringResource(AuthModule source, Context context) {
        return Preconditions.checkNotNullFromProvides(source.provideStringResource(context));
    }

    @Override
    public String get() {
        // The Context provider is consulted only here, when a String is requested.
        return provideStringResource(this.source, this.context.get());
    }
}
