package com.cydaza.rider.domain.homeservices

/** Whether the home service is ride hailing (the standard service or travel). */
fun isCydazaOrTravel(homeService: HomeService): Boolean =
    homeService.id == HomeService.ID.Standard || homeService.id == HomeService.ID.Hybrid
