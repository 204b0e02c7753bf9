package com.cydaza.rider.presentation.addcomment.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.addcomment.AddCommentActivity;
import com.cydaza.rider.presentation.addcomment.AddCommentViewModel;
import com.google.common.collect.ImmutableMap;

import app.di8.UserComponent;

/**
 * Entry point for the add-comment screen's object graph, in the shape Dagger generates for
 * AddCommentActivityComponent. The comment is left in the user's result state store.
 */
public final class DaggerAddCommentActivityComponent {

    private DaggerAddCommentActivityComponent() {
    }

    public static AddCommentActivityComponent.AddCommentActivityComponentBuilder builder() {
        return new Builder();
    }

    public static final class Builder implements AddCommentActivityComponent.AddCommentActivityComponentBuilder {
        public UserComponent userComponent;
        public AddCommentActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(AddCommentActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public AddCommentActivityComponent build() {
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, AddCommentActivity.class);
            return new AddCommentActivityComponentImpl(new AddCommentModule(), userComponent);
        }
    }

    public static final class AddCommentActivityComponentImpl implements AddCommentActivityComponent {
        public final AddCommentModule addCommentModule;
        public final UserComponent userComponent;

        public AddCommentActivityComponentImpl(AddCommentModule addCommentModuleParam, UserComponent userComponentParam) {
            this.addCommentModule = addCommentModuleParam;
            this.userComponent = userComponentParam;
        }

        @Override
        public void inject(AddCommentActivity activity) {
            activity.viewModelFactory = addCommentModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            AddCommentViewModel.class, this::addCommentViewModel));
        }

        public ViewModel addCommentViewModel() {
            return AddCommentViewModelFactory.provideViewModel(addCommentModule,
                    checkNotNullFromComponent(userComponent.resultStateWriter()));
        }
    }
}
