/*
 * The image, title and subtitle of one list row; all of them are nullable.
 */
package lib.data.core.star

data class StarItem(val imageRes: Int?, val title: String?, val subtitle: String?)
