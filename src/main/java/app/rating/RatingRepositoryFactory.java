package app.rating;

import analytics3.AnalyticsTrackerBase;

import app.viewstate.ViewStateReader;

import feedback2.CommentSink;
import feedback2.RatingFeedbackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds RatingFeedbackPresenter from the CommentSink, an AnalyticsTrackerBase held in cache, and
 * a ViewStateReader held in analytics.
 */
public final class RatingRepositoryFactory implements Factory<RatingFeedbackPresenter> {
  public final RatingModule module;

  public final Provider<CommentSink> source;

  public final Provider<AnalyticsTrackerBase> cache;

  public final Provider<ViewStateReader> analytics;

  public RatingRepositoryFactory(RatingModule module, Provider<CommentSink> source,
      Provider<AnalyticsTrackerBase> cache, Provider<ViewStateReader> analytics) {
    this.module = module;
    this.source = source;
    this.cache = cache;
    this.analytics = analytics;
  }

  public static RatingRepositoryFactory create(RatingModule module, Provider<CommentSink> source,
      Provider<AnalyticsTrackerBase> cache, Provider<ViewStateReader> analytics) {
    return new RatingRepositoryFactory(module, source, cache, analytics);
  }

  /**
   * Arguments follow provideRatingFeedbackPresenter order: sink, tracker, reader. A null presenter
   * throws NullPointerException.
   */
  public static RatingFeedbackPresenter provideRatingRepository(RatingModule instance,
      CommentSink source, AnalyticsTrackerBase cache, ViewStateReader analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideRatingFeedbackPresenter(source, cache, analytics));
  }

  @Override
  public RatingFeedbackPresenter get() {
    // Providers resolve left to right, and every call asks the module for a new presenter.
    return provideRatingRepository(module, source.get(), cache.get(), analytics.get());
  }
}
