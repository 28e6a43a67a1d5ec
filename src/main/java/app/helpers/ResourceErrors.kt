@file:JvmName("ResourceErrors")

package app.helpers

import com.alratia.xpresso.data.model.Resource

/** True when the resource's response code is the given one, e.g. "-1010" for offline. */
fun Resource<*>.hasErrorCode(code: String): Boolean = ErrorCodeUtils.hasErrorCode(this, code)
