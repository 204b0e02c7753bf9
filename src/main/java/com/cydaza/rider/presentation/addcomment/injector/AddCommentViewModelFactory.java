/*
 * Supplies the add-comment ViewModel from AddCommentModule.provideAddCommentViewModel and a
 * StateWriter. Each get() reads the StateWriter provider and forwards it to the static
 * provideViewModel, so every request calls the module again; a null result throws
 * NullPointerException. The component registers this factory as the map entry for
 * AddCommentViewModel.
 */
package com.cydaza.rider.presentation.addcomment.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import viewstate.StateWriter;

public final class AddCommentViewModelFactory implements Factory<ViewModel> {
  public final AddCommentModule module;

  public final Provider<StateWriter> commentProvider;

  public AddCommentViewModelFactory(AddCommentModule module,
      Provider<StateWriter> commentProvider) {
    this.module = module;
    this.commentProvider = commentProvider;
  }

  public static AddCommentViewModelFactory create(AddCommentModule module,
      Provider<StateWriter> commentProvider) {
    return new AddCommentViewModelFactory(module, commentProvider);
  }

  public static ViewModel provideViewModel(AddCommentModule instance, StateWriter comment) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddCommentViewModel(comment));
  }

  @Override
  public ViewModel get() {
    return provideViewModel(module, commentProvider.get());
  }
}
