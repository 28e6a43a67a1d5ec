/*
 * A function object that ignores the given Context and always returns an empty list.
 */
package app.context

import android.content.Context

object ContextCallback : (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
