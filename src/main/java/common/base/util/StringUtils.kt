/*
 * True for null and for zero-length text; whitespace counts as content.
 */
package common.base.util

object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
