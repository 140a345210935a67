package app.session

/** Information about the user's current session/login token. */
class AuthToken(val idToken: String, accessToken: String, expiresIn: Int) {
    /** The epoch of the token expiration. */
    val expiresAt: Int = ((System.currentTimeMillis() / 1000) + expiresIn).toInt()

    /**
     * True once the current epoch second reaches expiresAt, inclusive.
     */
    fun isExpired(): Boolean =
        expiresAt <= System.currentTimeMillis() / 1000
}
