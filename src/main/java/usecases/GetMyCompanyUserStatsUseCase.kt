package usecases

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.toUserStats
import io.reactivex.Observable
import jl.UserStats

/** The company's user counts and invite links, as the server holds them. */
class GetMyCompanyUserStatsUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(): Observable<UserStats> = api.getMyCompanyUserStats().map { it.data.toUserStats() }
}
