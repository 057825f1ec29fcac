/*
 * Declares an unchecked exception whose constructor requires a non-null message string.
 */
package app.exceptions

class NullMessageException(message: String) : RuntimeException(message)
