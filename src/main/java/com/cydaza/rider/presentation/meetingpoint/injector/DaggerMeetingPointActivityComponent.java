/*
 * Dagger-built graph for the meeting point screen. The Builder collects the UserComponent and the
 * activity, build() checks both and creates the Impl, and inject() sets the activity's
 * ViewModelFactory. That factory is backed by a map with a single entry,
 * MeetingPointViewModel.class, whose provider is a method reference to viewModel(). viewModel()
 * builds the API from the user graph's environment and client builder, and adds its tracker and
 * schedulers.
 */
package com.cydaza.rider.presentation.meetingpoint.injector;

import androidx.lifecycle.ViewModel;

import app.di8.UserComponent;

import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity;
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity_MembersInjector;
import com.cydaza.rider.presentation.meetingpoint.MeetingPointViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

/**
 * Component for MeetingPointActivity. The constructor is private, so builder() is the only way to
 * get one.
 */
public final class DaggerMeetingPointActivityComponent {
  private DaggerMeetingPointActivityComponent() {}

  public static MeetingPointActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements MeetingPointActivityComponent.Builder {
    public UserComponent userComponent;

    public MeetingPointActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      // Null is rejected at the setter, so a missing dependency fails where it was passed rather
      // than at build().
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(MeetingPointActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MeetingPointActivityComponent build() {
      // Both checks throw if their setter was never called. The module is created here because it
      // takes no constructor arguments.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, MeetingPointActivity.class);
      return new MeetingPointActivityComponentImpl(new MeetingPointModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class MeetingPointActivityComponentImpl implements MeetingPointActivityComponent {
    public final MeetingPointActivityComponentImpl self = this;

    public final MeetingPointModule module;

    public final UserComponent userComponent;

    public MeetingPointActivityComponentImpl(MeetingPointModule module, UserComponent userComponent,
        MeetingPointActivity activity) {
      this.module = module;
      this.userComponent = userComponent;
    }

    @Override
    public void inject(MeetingPointActivity meetingPointActivity) {
      injectMeetingPointActivity(meetingPointActivity);
    }

    @CanIgnoreReturnValue
    public final MeetingPointActivity injectMeetingPointActivity(MeetingPointActivity instance) {
      MeetingPointActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    public ViewModelFactory viewModelFactory() {
      // A new ViewModelFactory and a new map are built on each call, and inject calls this once
      // per injection.
      return MeetingPointViewModelFactoryFactory.provideViewModelFactory(module, viewModelMap());
    }

    // The provider builds a new view model with its API on each get(); the factory asks once per
    // screen.
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          MeetingPointViewModel.class, this::viewModel);
    }

    public ViewModel viewModel() {
      // Each value taken from the component is checked for null before use, so a UserComponent
      // getter that returns null fails here with an exception.
      return MeetingPointViewModelFactory.provideViewModel(module,
          MeetingPointApiFactory.provideMeetingPointApi(module, Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClientBuilder())),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }
  }
}
