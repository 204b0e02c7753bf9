/*
 * Builds the object graph that fills in a WhatsApp one-tap receiver activity. A caller gets a
 * Builder from builder(), sets both the app component and the activity, then calls build(), which
 * pairs new module instances with the app component. Calling inject on the result gives the
 * activity a view model factory. That factory has one registered view model, which is built on
 * demand from the app component's WhatsApp code stream.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity;
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverViewModel;
import com.google.common.collect.ImmutableMap;

import app.di8.AppComponent2;
import di.CodeRepositoryModule;

/**
 * Entry point for the WhatsApp one-tap receiver's object graph, in the shape Dagger generates for
 * WhatsappOneTapReceiverActivityComponent.
 */
public final class DaggerWhatsappOneTapReceiverActivityComponent {

    private DaggerWhatsappOneTapReceiverActivityComponent() {
    }

    public static WhatsappOneTapReceiverActivityComponent.WhatsappOneTapReceiverActivityComponentBuilder builder() {
        return new Builder();
    }

    /**
     * The setters reject null straight away with a NullPointerException, and build() reports any
     * setter that was never called, so a missing dependency fails before any graph exists.
     */
    public static final class Builder implements WhatsappOneTapReceiverActivityComponent.WhatsappOneTapReceiverActivityComponentBuilder {
        public AppComponent2 appComponent;
        public WhatsappOneTapReceiverActivity activity;

        private Builder() {
        }

        @Override
        public Builder activity(WhatsappOneTapReceiverActivity oneTapWhatsappReceiverActivity) {
            this.activity = checkNotNull(oneTapWhatsappReceiverActivity);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        @Override
        public WhatsappOneTapReceiverActivityComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class whose value
            // is still null; if neither value is set, the app component is reported first.
            checkBuilderRequirement(appComponent, AppComponent2.class);
            checkBuilderRequirement(activity, WhatsappOneTapReceiverActivity.class);
            // Each build gets its own CodeRepositoryModule and AuthenticatorFactoryModule, so two
            // built components share no module objects, only the app component passed in.
            return new WhatsappOneTapReceiverActivityComponentImpl(new CodeRepositoryModule(),
                    new AuthenticatorFactoryModule(), appComponent);
        }
    }

    /**
     * Each get of the view model builds a new receiver around the app's one WhatsApp code stream.
     */
    public static final class WhatsappOneTapReceiverActivityComponentImpl implements WhatsappOneTapReceiverActivityComponent {
        public final CodeRepositoryModule codeRepositoryModule;
        public final AuthenticatorFactoryModule authenticatorFactoryModule;
        public final AppComponent2 appComponent;

        public WhatsappOneTapReceiverActivityComponentImpl(CodeRepositoryModule codeRepositoryModuleParam,
                                                           AuthenticatorFactoryModule authenticatorFactoryModuleParam,
                                                           AppComponent2 appComponentParam) {
            this.codeRepositoryModule = codeRepositoryModuleParam;
            this.authenticatorFactoryModule = authenticatorFactoryModuleParam;
            this.appComponent = appComponentParam;
        }

        @Override
        public void inject(WhatsappOneTapReceiverActivity oneTapWhatsappReceiverActivity) {
            // The map has a single entry keyed by the view model class. The method reference
            // delays construction, so nothing is built until the factory is asked for that class,
            // and each request runs provideWhatsappOneTapReceiverViewModel again.
            oneTapWhatsappReceiverActivity.viewModelFactory = authenticatorFactoryModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            WhatsappOneTapReceiverViewModel.class, this::provideWhatsappOneTapReceiverViewModel));
        }

        public ViewModel provideWhatsappOneTapReceiverViewModel() {
            // checkNotNullFromComponent throws a NullPointerException if the app component hands
            // back no code stream, so null never reaches the code repository; the repository and
            // the view model are created fresh on every call.
            return authenticatorFactoryModule.provideWhatsappOneTapReceiverViewModel(
                    codeRepositoryModule.provideCodeRepository(checkNotNullFromComponent(appComponent.getWhatsappCodeStream())));
        }
    }
}
