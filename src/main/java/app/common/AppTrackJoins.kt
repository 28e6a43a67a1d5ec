package app.common

import app.network.ApiService
import com.alratia.xpresso.data.entity.AppTrackEntity
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.apptrackrequest.AppTrackRequest
import retrofit2.Response

/** The stored row's device maker (column Manufacture). */
val AppTrackEntity.manufacture: String get() = Manufacture

/** POST api/v7/ErrorLog/Application through the shared service held by Session.service. */
suspend fun Lazy<*>.logApplicationError(request: AppTrackRequest): Response<CommonResponse> =
    (value as ApiService).logApplicationError(request)
