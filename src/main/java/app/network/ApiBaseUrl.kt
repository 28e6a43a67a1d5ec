package app.network

/**
 * The base URL every API call resolves against, read when the service is built: the system
 * property "moca.apiBaseUrl" when set (the tests and the start command point it at the stand-in
 * server, e.g. http://localhost:8080/), else ApiUrls.apiBaseUrl. It must end with a slash.
 */
val apiBaseUrl: String
    get() = System.getProperty("moca.apiBaseUrl") ?: ApiUrls.apiBaseUrl
