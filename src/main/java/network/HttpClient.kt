package network

/** The public client (httpclient.HttpClient) under the name these callers import. */
typealias HttpClient = httpclient.HttpClient
