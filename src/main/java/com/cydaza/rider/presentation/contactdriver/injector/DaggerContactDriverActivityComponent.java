/*
 * Assembles the contact-driver screen's dependencies from the rider's UserComponent, the activity
 * and three module instances created in build(). inject() is the only entry point: it gives the
 * activity a view model factory. Through that factory every other method runs when the view model
 * is first requested, composing the navigator, the masked-phone lookup and the current-user use
 * case. Values from UserComponent and from module methods are checked non-null as they are read.
 */
package com.cydaza.rider.presentation.contactdriver.injector;

import androidx.lifecycle.ViewModel;

import app.di.IoGatewayProvider;
import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.navigation2.Navigator2;
import app.user.CurrentUserUseCase;

import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import phonemask.GetPhoneMasked;
import presentation.contactdriver.ContactDriverNavigator;
import presentation.contactdriver.ContactDriverViewModel;
import viewmodel.ViewModelFactory;

/**
 * Can only be obtained through builder(). Nothing is cached: the view model's provider builds the
 * masked-number lookup, the navigator and the view model anew for each request.
 */
public final class DaggerContactDriverActivityComponent {
  private DaggerContactDriverActivityComponent() {
  }

  public static ContactDriverActivityComponent.ContactDriverComponentBuilder builder() {
    return new Builder();
  }

  public static final class ContactDriverActivityComponentImpl implements ContactDriverActivityComponent {
    public final ContactDriverModule contactDriverModule;

    public final PhoneMaskModule phoneMaskModule;

    public final UserResourceModule userResourceModule;

    public final UserComponent userComponent;

    public final ContactDriverActivity activity;

    public ContactDriverActivityComponentImpl(ContactDriverModule contactDriverModule,
        PhoneMaskModule phoneMaskModule, UserResourceModule userResourceModule,
        UserComponent userComponent, ContactDriverActivity activity) {
      this.contactDriverModule = contactDriverModule;
      this.phoneMaskModule = phoneMaskModule;
      this.userResourceModule = userResourceModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    /**
     * Wraps this activity with the app-link saver and the view-state store.
     * contactDriverNavigator() wraps the result again, so each of its calls builds both layers.
     */
    public Navigator2 navigator2() {
      return Preconditions.checkNotNullFromProvides(contactDriverModule.provideActivityNavigator(Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity));
    }

    public ContactDriverNavigator contactDriverNavigator() {
      return Preconditions.checkNotNullFromProvides(contactDriverModule.provideContactDriverNavigator(navigator2()));
    }

    /**
     * Builds the phone-mask chain inside out: the API definition from the API client and the
     * environment, then the API, the resource and finally the masking use case.
     */
    public GetPhoneMasked getPhoneMasked() {
      return Preconditions.checkNotNullFromProvides(phoneMaskModule.providePhoneMask(phoneMaskModule.providePhoneMaskResource(phoneMaskModule.providePhoneMaskApi(phoneMaskModule.providePhoneMaskApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.apiClient()), Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()))))));
    }

    /**
     * Goes through a static helper on IoGatewayProvider that takes the UserResourceModule instance
     * together with the schedulers, the app user resource and the user repository.
     */
    public CurrentUserUseCase currentUserUseCase() {
      return IoGatewayProvider.provideAppUserSync(userResourceModule, Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.getAppUserResource()), Preconditions.checkNotNullFromComponent(userComponent.userRepository()));
    }

    /**
     * Analytics and schedulers come straight from UserComponent; the other three arguments are
     * built by the methods above.
     */
    public ViewModel contactDriverViewModel() {
      return Preconditions.checkNotNullFromProvides(contactDriverModule.provideContactDriverViewModel(getPhoneMasked(), currentUserUseCase(), contactDriverNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    /**
     * The map has one entry, keyed by ContactDriverViewModel, whose provider is the method
     * reference above, so building the factory creates no view model yet.
     */
    public ViewModelFactory viewModelFactory() {
      Provider<ViewModel> viewModel = this::contactDriverViewModel;
      return Preconditions.checkNotNullFromProvides(contactDriverModule.provideViewModelFactory(ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ContactDriverViewModel.class, viewModel)));
    }

    @CanIgnoreReturnValue
    public ContactDriverActivity injectContactDriverActivity(ContactDriverActivity instance) {
      // ContactDriverContent reads this field when it first composes, so inject must run before
      // that content is set.
      instance.viewModelFactory = viewModelFactory();
      return instance;
    }

    @Override
    public void inject(ContactDriverActivity instance) {
      injectContactDriverActivity(instance);
    }
  }

  public static final class Builder implements ContactDriverActivityComponent.ContactDriverComponentBuilder {
    public UserComponent userComponent;

    public ContactDriverActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(ContactDriverActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ContactDriverActivityComponent build() {
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, ContactDriverActivity.class);
      // Each build creates its own module instances. The setters' checkNotNull rejects a null
      // UserComponent or activity as soon as it is passed, and checkBuilderRequirement throws
      // IllegalStateException if either was never set.
      return new ContactDriverActivityComponentImpl(new ContactDriverModule(), new PhoneMaskModule(), new UserResourceModule(), userComponent, activity);
    }

    private Builder() {
    }
  }
}
