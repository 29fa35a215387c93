package com.lorderen.trackbase.config2

/**
 * The AES keys that the app shares with its server (16 bytes each). The server's keys aren't in the
 * source, so these are this build's own; a server that talks to it uses the same ones.
 */
object AppConstants {
    /** Phone numbers, card numbers and the offline ride-code data. */
    const val decodedValue: String = "xzjk-data-key-01"

    /** Form values sent to the exclusive-car services. */
    const val ENCRYPT_KEY: String = "xzjk-form-key-01"

    /**
     * Account phone numbers and passwords sent at login and registration. The same key as
     * decodedValue: the server's copy of the mobile (UserInfo.fullMobile) is decrypted and
     * re-encrypted with decodedValue (UserSession, the identity check), so both must agree.
     */
    const val PASSWORD_KEY: String = decodedValue
}
