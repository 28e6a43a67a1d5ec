/*
 * Replaces the stored admin record with one built from a login response. Every admin row is
 * deleted first. Then, if the response carries user data, a new entity with encrypted fields and
 * the remember flag is inserted. When data is null, the admin table is left empty.
 */
package login

import com.alratia.xpresso.util.encrypt
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.loginresponse.LoginResponse

class SaveAdminCoroutine(private val viewModel: LoginViewModel, private val response: LoginResponse, private val password: String, private val remember: Boolean) {

    suspend fun invoke() {
        // Deletion runs before the null check, so a response without data still clears any earlier
        // stored admin.
        MocaDatabase(MocaApplication.context).mocaDao.deleteAllAdmin()
        val user = response.data
        if (user != null) {
            // Text fields are encrypted, while a missing value becomes an empty string
            // without it; accessToken is stored as received. The email is written twice, and a
            // missing user id becomes 0.
            val entity = CurrentAdminEntity(
                user.token?.let { it.encrypt() } ?: "",
                user.user_id ?: 0,
                user.user_email?.let { it.encrypt() } ?: "",
                password.encrypt(),
                user.accessToken ?: "",
                user.ivKey?.let { it.encrypt() } ?: "",
                user.secretKey?.let { it.encrypt() } ?: "",
                user.user_email?.let { it.encrypt() } ?: "",
                user.firstName?.let { it.encrypt() } ?: "",
                user.lastName?.let { it.encrypt() } ?: "",
                user.age?.let { it.encrypt() } ?: "",
                user.education?.let { it.encrypt() } ?: "",
                user.sex?.let { it.encrypt() } ?: "",
                true,
                remember
            )
            // A fresh database instance is created for the insert, as for the delete.
            MocaDatabase(MocaApplication.context).mocaDao.insertAdmin(entity)
        }
    }
}
