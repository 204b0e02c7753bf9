package suggestion

import functional.Result
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject

/**
 * Turns a stream of requests into a stream of results. A newer request drops the answer of the
 * one before it, and an error ends only that request: the stream goes on with the next one.
 */
class GetSuggestedLocationsUseCase @Inject constructor(
    private val suggestionsRepository: SuggestionsRepository
) {

    operator fun invoke(requests: Observable<SuggestionRequest>): Observable<Result<SuggestionsError, SuggestionsResponse>> =
        requests.switchMap { request ->
            suggestionsRepository.getSuggestions(request)
                .map<Result<SuggestionsError, SuggestionsResponse>> { Result.success(SuggestionsResponse(it)) }
                .onErrorReturn { Result.failure(it.toSuggestionsError()) }
        }

    private fun Throwable.toSuggestionsError(): SuggestionsError =
        if (this is IOException) SuggestionsError.Network else SuggestionsError.Failure(message ?: "")
}
