package usecases

import be0.r_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.toUserStats
import jl.UserStats

/** The company's user counts and invite links, as the server holds them. */
class GetMyCompanyUserStatsUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(): r_2<UserStats> = api.getMyCompanyUserStats().map { it.data.toUserStats() }
}
