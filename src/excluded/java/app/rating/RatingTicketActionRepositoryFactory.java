/*
 * Assembles a RatingTicketActionRepository from a RatingTicketActionService and a UserRepository
 * through RatingTicketActionModule.provideRatingTicketActionRepository. The source field supplies
 * the service and tracker supplies the UserRepository. Both are resolved on each get, source
 * first, before the module is called.
 */
package app.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import rating.ticket.RatingTicketActionRepository;
import rating.ticket.RatingTicketActionService;

import user.UserRepository;

public final class RatingTicketActionRepositoryFactory implements Factory<RatingTicketActionRepository> {
  public final RatingTicketActionModule module;

  public final Provider<RatingTicketActionService> source;

  public final Provider<UserRepository> tracker;

  public RatingTicketActionRepositoryFactory(RatingTicketActionModule module,
      Provider<RatingTicketActionService> source, Provider<UserRepository> tracker) {
    this.module = module;
    this.source = source;
    this.tracker = tracker;
  }

  public static RatingTicketActionRepositoryFactory create(RatingTicketActionModule module,
      Provider<RatingTicketActionService> source, Provider<UserRepository> tracker) {
    return new RatingTicketActionRepositoryFactory(module, source, tracker);
  }

  public static RatingTicketActionRepository provideRatingTicketActionRepository(
      RatingTicketActionModule instance, RatingTicketActionService source,
      UserRepository tracker) {
    // NullPointerException replaces a null repository from the module, so a caller never receives
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingTicketActionRepository(source, tracker));
  }

  @Override
  public RatingTicketActionRepository get() {
    // If either Provider throws, the module method is not invoked, because both arguments are
    // evaluated first.
    return provideRatingTicketActionRepository(module, source.get(), tracker.get());
  }
}
