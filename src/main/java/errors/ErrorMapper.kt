package errors

import com.cydaza.rider.data.extension.isNetworkFailure
import retrofit2.HttpException

/** The short code analytics records for a failed request. */
object ErrorMapper {

    fun map(error: Throwable): String = when {
        error is HttpException -> "http_${error.code()}"
        error.isNetworkFailure() -> "connection"
        else -> error.javaClass.simpleName
    }
}
