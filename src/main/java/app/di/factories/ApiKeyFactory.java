package app.di.factories;

public final class ApiKeyFactory implements dagger.internal.Factory<String> {
    public final AuthModule provider;

    public ApiKeyFactory(AuthModule authModule) {
        this.provider = authModule;
    }

    public static ApiKeyFactory create(AuthModule authModule) {
        return new ApiKeyFactory(authModule);
    }

    /**
     * Returns the module's key string after checkNotNullFromProvides; nothing is cached, so every get() calls
     * the module again.
     */
    public static String provideApiKey(AuthModule authModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(authModule.provideApiKey());
    }

    @Override
    public String get() {
        return provideApiKey(this.provider);
    }
}
