package app.login

/**
 * What a login platform answers: the platform, its token (null when cancelled or failed) and the
 * failure, if any.
 */
typealias LoginTokenResult = (LoginPlatform, String?, Exception?) -> Unit
