/*
 * Predicate object returning true only when its argument is null.
 */
package sequence

object NullCheck : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value == null
    }
}
