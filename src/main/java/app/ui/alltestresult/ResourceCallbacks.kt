package app.ui.alltestresult

import androidx.lifecycle.Observer
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.passwordresetmailresponse.PasswordResetMailResponse

/** What a screen does with each state of a password request: `ResourceObserver { success {..} failure {..} loading {..} }`. */
class ResourceCallbacks {
    /**
     * Each callback does nothing by default, so a screen can leave any state unhandled.
     */
    private var onSuccess: () -> Unit = {}
    private var onFailure: () -> Unit = {}
    private var onLoading: (Boolean) -> Unit = {}

    fun success(block: () -> Unit) {
        onSuccess = block
    }

    fun failure(block: () -> Unit) {
        onFailure = block
    }

    fun loading(block: (Boolean) -> Unit) {
        onLoading = block
    }

    /** Loading shows while the request runs; a reply other than 200, or none, is a failure. */
    fun deliver(resource: Resource<PasswordResetMailResponse>) {
        if (resource.status == Status.LOADING) {
            onLoading(true)
            return
        }
        // Loading is switched off before success or failure runs, so the indicator is hidden when
        // either handler runs.
        onLoading(false)
        // An ERROR status, null data or any code other than 200 all go to failure.
        if (resource.status == Status.SUCCESS && resource.data?.responseCode == 200) onSuccess() else onFailure()
    }
}

fun ResourceObserver(block: ResourceCallbacks.() -> Unit): Observer<Resource<PasswordResetMailResponse>> {
    // The block runs once, here. Callbacks set afterwards on the same object still take effect,
    // because deliver reads the fields on each call.
    val callbacks = ResourceCallbacks().apply(block)
    return Observer { callbacks.deliver(it) }
}
