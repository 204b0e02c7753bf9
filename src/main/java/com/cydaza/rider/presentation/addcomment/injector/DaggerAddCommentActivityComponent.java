/*
 * Builds the injector for AddCommentActivity on top of a UserComponent. The builder collects the
 * user component and the activity, and build creates a component with a fresh AddCommentModule.
 * The component's constructor runs initialize, which wires a StateWriter adapter into
 * AddCommentViewModelFactory. Injection then builds a ViewModelFactory from a one-entry map
 * holding that provider and assigns it to the activity.
 */
package com.cydaza.rider.presentation.addcomment.injector;

import androidx.lifecycle.ViewModel;


import com.cydaza.rider.presentation.addcomment.AddCommentActivity;
import com.cydaza.rider.presentation.addcomment.AddCommentViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di8.UserComponent;

import java.util.Map;

import viewstate.StateWriter;

import viewmodel.ViewModelFactory;

public final class DaggerAddCommentActivityComponent {
  private DaggerAddCommentActivityComponent() {
  }

  public static AddCommentActivityComponent.AddCommentActivityComponentBuilder builder() {
    return new AddCommentBuilder();
  }

  public static final class AddCommentBuilder implements AddCommentActivityComponent.AddCommentActivityComponentBuilder {
    public AddCommentActivity activity;

    public UserComponent appComponent;

    @Override
    public AddCommentBuilder activity(AddCommentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AddCommentActivityComponent build() {
      // Both setters must have run; a missing user component or activity makes
      // checkBuilderRequirement throw IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, AddCommentActivity.class);
      return new AddCommentActivityComponentImpl(new AddCommentModule(), appComponent, activity);
    }

    @Override
    public AddCommentBuilder userComponent(UserComponent appComponent) {
      // The user component is stored under the name appComponent, and a null value throws
      // NullPointerException here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private AddCommentBuilder() {
    }
  }

  public static final class AddCommentActivityComponentImpl implements AddCommentActivityComponent {
    public final AddCommentActivityComponentImpl component = this;

    public final AddCommentModule module;

    public Provider<StateWriter> commentProvider;

    public Provider<ViewModel> viewModelProvider;

    public AddCommentActivityComponentImpl(AddCommentModule module, UserComponent appComponent,
        AddCommentActivity activity) {
      this.module = module;
      initialize(module, appComponent, activity);
    }

    public final void initialize(final AddCommentModule module, final UserComponent appComponent,
        final AddCommentActivity activity) {
      // The adapter must exist before the view model factory is created, because
      // AddCommentViewModelFactory stores the provider it is given.
      this.commentProvider = new CommentProvider(appComponent);
      this.viewModelProvider = AddCommentViewModelFactory.create(module, commentProvider);
    }

    @CanIgnoreReturnValue
    public final AddCommentActivity injectActivity(AddCommentActivity instance) {
      // Writes the activity's viewModelFactory field directly, with a new factory built on each
      // injection.
      instance.viewModelFactory = viewModelFactory();
      return instance;
    }

    public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
      // The map holds one entry, AddCommentViewModel mapped to viewModelProvider; every get() on
      // that provider calls the module for the view model again.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(AddCommentViewModel.class, viewModelProvider);
    }

    public ViewModelFactory viewModelFactory() {
      return AddCommentPresenterFactory.providePresenter(module, viewModelMap());
    }

    @Override
    public void inject(AddCommentActivity activity) {
      injectActivity(activity);
    }

    /**
     * Reads resultStateWriter from the user component only when get() runs, and a null result
     * throws NullPointerException.
     */
    public static final class CommentProvider implements Provider<StateWriter> {
      public final UserComponent appComponent;

      public CommentProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StateWriter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.resultStateWriter());
      }
    }
  }
}
