package remote

typealias HomeServicesApi = homeservicesdomain.HomeServicesApi
