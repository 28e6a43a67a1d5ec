package login

import com.bumptech.glide.e_2
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.loginresponse.LoginResponse

class SaveAdminCoroutine(private val viewModel: LoginViewModel, private val response: LoginResponse, private val password: String, private val remember: Boolean) {

    suspend fun invoke() {
        // All saved admins are deleted first, so at most one stays stored; when the response has
        // no data, none remains.
        MocaDatabase(MocaApplication.context).mocaDao.deleteAllAdmin()
        val user = response.data
        if (user != null) {
            // Text fields are passed through e_2.i, while a missing value becomes an empty string
            // without it; accessToken is stored as received. The email is written twice, and a
            // missing user id becomes 0.
            val entity = CurrentAdminEntity(
                user.token?.let { e_2.i(it) } ?: "",
                user.user_id ?: 0,
                user.user_email?.let { e_2.i(it) } ?: "",
                e_2.i(password),
                user.accessToken ?: "",
                user.ivKey?.let { e_2.i(it) } ?: "",
                user.secretKey?.let { e_2.i(it) } ?: "",
                user.user_email?.let { e_2.i(it) } ?: "",
                user.firstName?.let { e_2.i(it) } ?: "",
                user.lastName?.let { e_2.i(it) } ?: "",
                user.age?.let { e_2.i(it) } ?: "",
                user.education?.let { e_2.i(it) } ?: "",
                user.sex?.let { e_2.i(it) } ?: "",
                true,
                remember
            )
            MocaDatabase(MocaApplication.context).mocaDao.insertAdmin(entity)
        }
    }
}
