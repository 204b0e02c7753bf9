/*
 * Converts an activity result into a ResultState. Only a RESULT_OK result with non-null data
 * consumes the stored state from the StateReader; every other result gives null.
 */
package dordalio

import android.app.Activity
import androidx.activity.result.ActivityResult
import resultstate.ResultState
import resultstate.ResultStateData
import viewstate.StateReader

class ResultStateParser(
    private val resultStateLoader: StateReader
) : ResultParser<ResultState?> {

    override fun parse(result: ActivityResult): ResultState? {
        return if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            resultStateLoader
                .consumeState<ResultState, ResultStateData>(ResultStateData::class)
        } else {
            null
        }
    }
}
