package auth

/** The key holder set from the login's access token (see crypto.CryptoKeys). */
typealias LongClickListener = crypto.CryptoKeys
