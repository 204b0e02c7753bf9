/*
 * Supplies a BasePresenter from the module's provideDefaultHandler, which takes no arguments.
 * get() delegates to the static provideViewModelProxy, which passes the result through e_2.e.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import nd0.c_2;
import nd0.e_2;
import presentation.base2.BasePresenter;

/**
 * With the wildcard type, callers get a BasePresenter<?> and cannot rely on its type argument
 * without a cast.
 */
public final class ViewModelProxyFactory implements c_2<BasePresenter<?>> {
    public final AuthenticatorModule2 component;

    public ViewModelProxyFactory(AuthenticatorModule2 authenticatorModule2) {
        this.component = authenticatorModule2;
    }

    public static ViewModelProxyFactory create(AuthenticatorModule2 authenticatorModule2) {
        return new ViewModelProxyFactory(authenticatorModule2);
    }

    public static BasePresenter<?> provideViewModelProxy(AuthenticatorModule2 authenticatorModule2) {
        return e_2.e(authenticatorModule2.provideDefaultHandler());
    }

    @Override
    public BasePresenter<?> get() {
        return provideViewModelProxy(this.component);
    }
}
