/*
 * Stand-in for the message filter library's message (the library is not served): who sent it
 * and its text.
 */
package core.messaging.filter

data class Message(val sender: String, val text: String)
