/*
 * Dagger factory for the PowLib instance returned by the module's argument-free providePowLib.
 * get() delegates to the static providePowLib, which wraps the result in
 * Preconditions.checkNotNullFromProvides, so a null value throws.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import com.cydaza.powlib.PowLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PowLibFactory implements Factory<PowLib> {
    public final AuthenticatorCommonModule component;

    public PowLibFactory(AuthenticatorCommonModule authenticatorCommonModule) {
        this.component = authenticatorCommonModule;
    }

    public static PowLibFactory create(AuthenticatorCommonModule authenticatorCommonModule) {
        return new PowLibFactory(authenticatorCommonModule);
    }

    public static PowLib providePowLib(AuthenticatorCommonModule authenticatorCommonModule) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.providePowLib());
    }

    @Override
    public PowLib get() {
        // The module is asked again on each call, and this class keeps no instance.
        return providePowLib(this.component);
    }
}
