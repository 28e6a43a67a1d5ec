/*
 * Supplies a new, empty android.graphics.Path on every call.
 */
package app.common

import android.graphics.Path

object PathFactory : () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
