package crypto

/**
 * The AES key (32 characters) and IV (16 characters) of the stored-data cipher. Both are slices of
 * the access token of the last login: set at login (as accessToken32 and accessToken16) and again
 * from a remembered admin.
 */
object CryptoKeys {
    @JvmStatic
    var key: String = ""

    @JvmStatic
    var iv: String = ""

    /**
     * Another name for key: setting either one changes the key every later cipher call uses.
     */
    var accessToken32: String
        get() = key
        set(value) {
            key = value
        }

    /**
     * Another name for iv, in the same way.
     */
    var accessToken16: String
        get() = iv
        set(value) {
            iv = value
        }
}
