/*
 * Stand-in for the reputation library's SMS description (the library is not served): the
 * sender's address and the message's text.
 */
package lib.services.reputation

data class SmsInfo(val address: String, val body: String)
