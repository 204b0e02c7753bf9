package result

import outcome.Outcome

/** Builders of [Outcome] for Java-style callers: a state is the failure side, results the success side. */
object OutcomeUtils {

    fun <V> success(value: V): Outcome<Nothing, V> = Outcome.success(value)

    fun <E> failure(error: E): Outcome<E, Nothing> = Outcome.failure(error)

    fun <E> fromState(state: E): Outcome<E, Nothing> = failure(state)

    fun <V> fromResults(results: V): Outcome<Nothing, V> = success(results)
}
