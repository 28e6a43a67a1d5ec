/*
 * Singleton () -> Unit whose invocation does nothing.
 */
package app.ui.listeners

object NoOpAction :
    () -> Unit {
    override fun invoke() {
    }
}
