/*
 * Contract for any source that, when invoked, emits the current list of account whispers.
 */
package account.whisper

import io.reactivex.Single

interface AccountWhisperSource {
    operator fun invoke(): Single<List<AccountWhisper>>
}
