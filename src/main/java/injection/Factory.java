package injection;

/**
 * dagger.internal.Factory under the name the generated factories of app/di/factories give it; the
 * same type as dagger.internal.Factory, so generated components can also hold these factories as dagger.internal.Provider providers.
 */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
