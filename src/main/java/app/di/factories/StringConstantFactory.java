/*
 * Supplies a String from AuthModule.provideString, which takes no inputs, and throws
 * NullPointerException if the module returns null.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringConstantFactory implements Factory<String> {
    public final AuthModule source;

    public StringConstantFactory(AuthModule source) {
        this.source = source;
    }

    public static StringConstantFactory create(AuthModule source) {
        return new StringConstantFactory(source);
    }

    public static String provideString(AuthModule source) {
        return Preconditions.checkNotNullFromProvides(source.provideString());
    }

    @Override
    public String get() {
        // Each call asks the module again, and the factory stores no result.
        return provideString(this.source);
    }
}
