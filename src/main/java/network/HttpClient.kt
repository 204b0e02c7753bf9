package network

/** The public client (http.HttpClient) under the name these callers import. */
typealias HttpClient = http.HttpClient
