package com.lanretro.ncpv2.bridge

/**
 * Name of the JavaScript namespace used for the Android side of the bridge.
 */
const val JS_ANDROID_NAMESPACE = "Android"

/** Maps JS-side exposed method names to [MethodType]. */
internal fun methodNameToType(name: String): MethodType = when (name) {
    // Crypto
    "decrypt" -> MethodType.CRYPTO_DECRYPT
    "verifyJws" -> MethodType.CRYPTO_VERIFY_JWS

    // Database, scheduling and storage
    "createDatabase" -> MethodType.DATABASE_CREATE_DATABASE
    "deleteDatabase" -> MethodType.DATABASE_DELETE_DATABASE
    "executeSql" -> MethodType.DATABASE_EXECUTE_SQL
    "schedule" -> MethodType.SCHEDULING_SCHEDULE
    "cancel" -> MethodType.SCHEDULING_CANCEL
    "exists" -> MethodType.STORAGE_EXISTS
    "read" -> MethodType.STORAGE_READ
    "write" -> MethodType.STORAGE_WRITE
    "delete" -> MethodType.STORAGE_DELETE
    "move" -> MethodType.STORAGE_MOVE
    "makeDirectory" -> MethodType.STORAGE_MAKE_DIRECTORY
    "makeTempFile" -> MethodType.STORAGE_MAKE_TEMP_FILE
    "makeTempDirectory" -> MethodType.STORAGE_MAKE_TEMP_DIRECTORY
    "unzip" -> MethodType.STORAGE_UNZIP
    "pathSeparator" -> MethodType.STORAGE_PATH_SEPARATOR

    // Product, SPOC, network, web session, ping and OAuth
    "loadUrl" -> MethodType.PRODUCT_LOAD_URL
    "loadJavascript" -> MethodType.PRODUCT_LOAD_JAVASCRIPT
    "launchUi" -> MethodType.PRODUCT_LAUNCH_UI
    "performOperation" -> MethodType.PRODUCT_PERFORM_OPERATION
    "register" -> MethodType.SPOC_REGISTER
    "unregister" -> MethodType.SPOC_UNREGISTER
    "getProperties" -> MethodType.PRODUCT_GET_PROPERTIES
    "setSecureProperty" -> MethodType.PRODUCT_SET_SECURE_PROPERTY
    "getSecureProperties" -> MethodType.PRODUCT_GET_SECURE_PROPERTIES
    "request" -> MethodType.NETWORK_REQUEST
    "close" -> MethodType.WEB_SESSION_MANAGER_CLOSE
    "logPing" -> MethodType.PING_LOG_PING
    "getSersAccessToken" -> MethodType.OAUTH_GET_SERS_ACCESS_TOKEN
    "getSsoAccessToken" -> MethodType.OAUTH_GET_SSO_ACCESS_TOKEN

    // Messages
    "displayAlert" -> MethodType.MESSAGE_DISPLAY_ALERT
    "closeAlert" -> MethodType.MESSAGE_CLOSE_ALERT
    "minimizeAlert" -> MethodType.MESSAGE_MINIMIZE_ALERT
    "closeAllAlert" -> MethodType.MESSAGE_CLOSE_ALL_ALERT
    "displayInboxMessage" -> MethodType.MESSAGE_DISPLAY_INBOX_MESSAGE
    "displayNotification" -> MethodType.MESSAGE_DISPLAY_NOTIFICATION
    "dismissNotification" -> MethodType.MESSAGE_DISMISS_NOTIFICATION
    "setSystemAlertState" -> MethodType.MESSAGE_SET_SYSTEM_ALERT_STATE
    "purgeInboxMessage" -> MethodType.MESSAGE_PURGE_INBOX_MESSAGE
    "onNewMessage" -> MethodType.MESSAGE_ON_NEW_MESSAGE
    "onPurgeMessage" -> MethodType.MESSAGE_PURGE_INBOX_MESSAGE
    "onMessageStateChange" -> MethodType.MESSAGE_ON_MESSAGE_STATE_CHANGED

    else -> MethodType.METHOD_UNKNOWN
}
