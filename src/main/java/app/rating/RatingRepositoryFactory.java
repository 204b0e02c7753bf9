/*
 * Calls RatingModule.provideRatingFeedbackPresenter on each get, resolving its three inputs in
 * field order, so no presenter is kept between calls. Its CommentSink input type is the output of
 * RatingSourceFactory in the same package, which derives the sink from a Navigator2. The static
 * provideRatingRepository lets a caller that already holds the three values reach the module with
 * the same null check.
 */
package app.rating;

import analytics3.AnalyticsTrackerBase;

import app.viewstate.ViewStateReader;

import feedback2.CommentSink;
import feedback2.RatingFeedbackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds RatingFeedbackPresenter from the CommentSink, an AnalyticsTrackerBase and
 * a ViewStateReader.
 */
public final class RatingRepositoryFactory implements Factory<RatingFeedbackPresenter> {
  public final RatingModule module;

  public final Provider<CommentSink> commentSink;

  public final Provider<AnalyticsTrackerBase> analyticsTracker;

  public final Provider<ViewStateReader> viewStateReader;

  public RatingRepositoryFactory(RatingModule module, Provider<CommentSink> commentSink,
      Provider<AnalyticsTrackerBase> analyticsTracker, Provider<ViewStateReader> viewStateReader) {
    this.module = module;
    this.commentSink = commentSink;
    this.analyticsTracker = analyticsTracker;
    this.viewStateReader = viewStateReader;
  }

  public static RatingRepositoryFactory create(RatingModule module, Provider<CommentSink> commentSink,
      Provider<AnalyticsTrackerBase> analyticsTracker, Provider<ViewStateReader> viewStateReader) {
    return new RatingRepositoryFactory(module, commentSink, analyticsTracker, viewStateReader);
  }

  public static RatingFeedbackPresenter provideRatingRepository(RatingModule instance,
      CommentSink commentSink, AnalyticsTrackerBase analyticsTracker, ViewStateReader viewStateReader) {
    // Argument order is sink, tracker, reader, and a null presenter triggers NullPointerException
    // from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingFeedbackPresenter(commentSink, analyticsTracker, viewStateReader));
  }

  @Override
  public RatingFeedbackPresenter get() {
    // If any Provider's get throws, the module is not called, since all three arguments are
    // evaluated first.
    return provideRatingRepository(module, commentSink.get(), analyticsTracker.get(), viewStateReader.get());
  }
}
