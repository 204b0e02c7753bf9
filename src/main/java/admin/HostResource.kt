package admin

/** The hosts setting (hosts.HostResource) under the name these callers import. */
typealias HostResource = hosts.HostResource
