/*
 * Dagger factory that supplies a UiStageStore by calling provideAuthenticatorUIStageResource on
 * the stored AuthenticatorCommonModule each time get runs. It takes no other inputs.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.UiStageStore;

public final class AuthenticatorRepositoryFactory implements dagger.internal.Factory<UiStageStore> {
    public final AuthenticatorCommonModule module;

    public AuthenticatorRepositoryFactory(AuthenticatorCommonModule module) {
        super();
        this.module = module;
    }

    @Override
    public UiStageStore get() {
        return provideInstance(module);
    }

    public static AuthenticatorRepositoryFactory create(AuthenticatorCommonModule module) {
        return new AuthenticatorRepositoryFactory(module);
    }

    public static UiStageStore provideInstance(AuthenticatorCommonModule instance) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorUIStageResource());
    }
}
