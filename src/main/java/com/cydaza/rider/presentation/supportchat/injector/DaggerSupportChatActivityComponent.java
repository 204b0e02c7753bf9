/*
 * Wires the support chat screen. A Builder collects the UserComponent and the SupportChatActivity,
 * and build() creates SupportChatActivityComponentImpl, which links its providers once in
 * initialize. The session writer, session supplier, analytics tracker and schedulers come from
 * UserComponent through small adapter providers, and the activity is wrapped as a fixed instance.
 * These feed SupportChatPresenterFactory and then SupportChatViewModelProvider, whose provider is
 * the single entry in the ViewModel map. inject() puts into the activity a ViewModelFactory built
 * over that map and a ViewStateReader from UserComponent.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import androidx.lifecycle.ViewModel;

import chatscreen.SupportChatActivityInjector;

import chatscreen.SupportChatPresenter;

import app.support.chat.SupportChatSessionSupplier;

import app.support.chat.SupportChatSessionWriter;

import app.threading.SchedulersProvider;

import app.di8.UserComponent;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.presentation.supportchat.SupportChatActivity;
import com.cydaza.rider.presentation.supportchat.SupportChatViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerSupportChatActivityComponent {

    /**
     * Both setters must be called before build(). Each rejects null at once via checkNotNull, and
     * calling one twice keeps the last value.
     */
    public static final class Builder implements SupportChatActivityComponent.Builder {
        public SupportChatActivity activity;
        public UserComponent appComponent;

        private Builder() {
        }

        @Override // com.cydaza.rider.presentation.supportchat.injector.SupportChatActivityComponent.Builder
        public Builder activity(SupportChatActivity supportChatActivity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(supportChatActivity);
            return this;
        }

        @Override // com.cydaza.rider.presentation.supportchat.injector.SupportChatActivityComponent.Builder
        public Builder appComponent(UserComponent userComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(userComponent);
            return this;
        }

        @Override // com.cydaza.rider.presentation.supportchat.injector.SupportChatActivityComponent.Builder
        public SupportChatActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException for a missing value.
            // appComponent is checked first, so with neither set the error names UserComponent.
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, UserComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.activity, SupportChatActivity.class);
            // A new SupportChatViewModelModule is made for every build, so each component gets its
            // own module instance.
            return new SupportChatActivityComponentImpl(new SupportChatViewModelModule(), this.appComponent, this.activity);
        }
    }

    /**
     * The Provider fields are assigned in initialize rather than in the constructor, which is why
     * they are not final. Only appComponent, module and self are fixed by the constructor.
     */
    public static final class SupportChatActivityComponentImpl implements SupportChatActivityComponent {
        public final UserComponent appComponent;
        public dagger.internal.Provider<SupportChatActivity> activityProvider;
        public dagger.internal.Provider<SupportChatSessionWriter> chatHandlerProvider;
        public dagger.internal.Provider<AnalyticsTrackerBase> chatDataProvider;
        public dagger.internal.Provider<SupportChatSessionSupplier> chatSessionProvider;
        public dagger.internal.Provider<SupportChatPresenter> presenterProvider;
        public final SupportChatActivityComponentImpl self;
        public dagger.internal.Provider<SchedulersProvider> storeProvider;
        public dagger.internal.Provider<ViewModel> viewModelProvider;
        public final SupportChatViewModelModule module;

        /**
         * Adapter over UserComponent.getAnalyticsTracker. Each get() asks the component again, and
         * checkNotNullFromComponent throws NullPointerException if the component returns null. The
         * three providers below follow the same pattern for the session writer, the session
         * supplier and the schedulers.
         */
        public static final class ChatDataProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {
            public final UserComponent userComponent;

            public ChatDataProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public AnalyticsTrackerBase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getAnalyticsTracker());
            }
        }

        public static final class ChatHandlerProvider implements dagger.internal.Provider<SupportChatSessionWriter> {
            public final UserComponent userComponent;

            public ChatHandlerProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public SupportChatSessionWriter get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.supportChatSessionWriter());
            }
        }

        public static final class ChatSessionProvider implements dagger.internal.Provider<SupportChatSessionSupplier> {
            public final UserComponent userComponent;

            public ChatSessionProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public SupportChatSessionSupplier get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.supportChatSessionSupplier());
            }
        }

        public static final class ChatStoreProvider implements dagger.internal.Provider<SchedulersProvider> {
            public final UserComponent userComponent;

            public ChatStoreProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public SchedulersProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getSchedulersProvider());
            }
        }

        /**
         * module and appComponent are set before initialize because the injection methods read
         * them. initialize itself uses only its arguments.
         */
        public SupportChatActivityComponentImpl(SupportChatViewModelModule supportChatViewVMModule, UserComponent userComponent, SupportChatActivity supportChatActivity) {
            this.self = this;
            this.module = supportChatViewVMModule;
            this.appComponent = userComponent;
            initialize(supportChatViewVMModule, userComponent, supportChatActivity);
        }

        /**
         * Order matters here. Each factory is handed the current Provider field values when it is
         * created, so chatDataProvider and the activity provider must exist before
         * presenterProvider, and every input must exist before viewModelProvider. Moving a line up
         * would capture a null.
         */
        public final void initialize(SupportChatViewModelModule supportChatViewVMModule, UserComponent userComponent, SupportChatActivity supportChatActivity) {
            this.chatHandlerProvider = new ChatHandlerProvider(userComponent);
            this.chatSessionProvider = new ChatSessionProvider(userComponent);
            this.chatDataProvider = new ChatDataProvider(userComponent);
            // InstanceFactory returns this same activity object from every get(), so the presenter
            // is always built against the activity given to the builder.
            dagger.internal.Provider<SupportChatActivity> activityInstanceProvider = dagger.internal.InstanceFactory.create(supportChatActivity);
            this.activityProvider = activityInstanceProvider;
            this.presenterProvider = SupportChatPresenterFactory.create(supportChatViewVMModule, this.chatDataProvider, activityInstanceProvider);
            ChatStoreProvider chatStoreProvider = new ChatStoreProvider(userComponent);
            this.storeProvider = chatStoreProvider;
            // chatStoreProvider is passed as the local variable, which is the same object stored
            // in storeProvider just above.
            this.viewModelProvider = SupportChatViewModelProvider.create(supportChatViewVMModule, this.chatHandlerProvider, this.chatSessionProvider, this.chatDataProvider, this.presenterProvider, chatStoreProvider);
        }

        @CanIgnoreReturnValue
        public final SupportChatActivity injectSupportChatActivity(SupportChatActivity supportChatActivity) {
            // A new ViewModelFactory and map are built on every injection. Only the
            // viewModelProvider inside them is shared across calls.
            SupportChatActivityInjector.injectViewModelFactory(supportChatActivity, viewModelFactory());
            // The ViewStateReader is requested from appComponent at injection time, not in
            // initialize. A null answer throws NullPointerException.
            SupportChatActivityInjector.injectViewStateReader(supportChatActivity, dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.viewStateReader()));
            return supportChatActivity;
        }

        public ViewModelFactory viewModelFactory() {
            return SupportChatViewModelFactory.provideViewModelFactory(this.module, viewModelMap());
        }

        public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Guava's ImmutableMap.of with one pair gives a map with exactly one key,
            // SupportChatViewModel.class. Supporting a second ViewModel means adding a pair here
            // and a provider in initialize.
            return ImmutableMap.of(SupportChatViewModel.class, this.viewModelProvider);
        }

        @Override // com.cydaza.rider.presentation.supportchat.injector.SupportChatActivityComponent
        public void inject(SupportChatActivity supportChatActivity) {
            injectSupportChatActivity(supportChatActivity);
        }
    }

    private DaggerSupportChatActivityComponent() {
    }

    /**
     * Starts a fresh Builder. With both constructors private, this is the only way to obtain a
     * component from this class.
     */
    public static SupportChatActivityComponent.Builder builder() {
        return new Builder();
    }
}
