package injection;

/** dagger.internal.Factory under the name the generated factories of app/di/factories give it. */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
