@file:JvmName("StoredValue")

package common

import com.alratia.xpresso.util.encrypt

/**
 * A parent-test field as it is stored: encrypted, like the fields InstructionClickHandler stores
 * for a new test.
 */
fun encryptForStorage(value: String): String = value.encrypt()
