/*
 * Derives a CommentSink from a Navigator2 through RatingModule.provideCommentSink. The CommentSink
 * type is what RatingRepositoryFactory takes as its first input.
 */
package app.rating;

import feedback2.CommentSink;

import app.navigation2.Navigator2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RatingSourceFactory implements Factory<CommentSink> {
  public final RatingModule module;

  public final Provider<Navigator2> navigator;

  public RatingSourceFactory(RatingModule module, Provider<Navigator2> navigator) {
    this.module = module;
    this.navigator = navigator;
  }

  public static RatingSourceFactory create(RatingModule module, Provider<Navigator2> navigator) {
    return new RatingSourceFactory(module, navigator);
  }

  public static CommentSink provideRatingSource(RatingModule instance, Navigator2 navigator) {
    // NullPointerException replaces a null sink from the module, so a caller never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentSink(navigator));
  }

  @Override
  public CommentSink get() {
    // navigator is resolved again on each call.
    return provideRatingSource(module, navigator.get());
  }
}
