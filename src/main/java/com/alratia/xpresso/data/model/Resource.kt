package com.alratia.xpresso.data.model

/**
 * What a repository call gives the screens: its status, the response of a success and the
 * CommonResponse of a failure. The three nested kinds let observers match on the kind as well.
 */
open class Resource<out T>(
    @get:JvmName("status")
    val status: Status,
    @get:JvmName("data")
    val data: T?,
    @get:JvmName("commonResponse")
    val commonResponse: CommonResponse?
) {
    fun getStatus(): Status = status

    fun getData(): T? = data

    fun getCommonResponse(): CommonResponse? = commonResponse

    class Success<out T>(data: T?) : Resource<T>(Status.SUCCESS, data, null)

    /**
     * Resource<Nothing> fits any Resource<T> because T is out. Its data is always null.
     */
    class Failure(commonResponse: CommonResponse?) : Resource<Nothing>(Status.ERROR, null, commonResponse)

    class Loading<out T>(data: T? = null) : Resource<T>(Status.LOADING, data, null)

    override fun toString(): String = "Resource(status=$status, data=$data, commonResponse=$commonResponse)"

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Success(data)

        @JvmStatic
        fun error(commonResponse: CommonResponse?): Resource<Nothing> = Failure(commonResponse)

        @JvmStatic
        fun <T> loading(data: T? = null): Resource<T> = Loading(data)
    }
}
