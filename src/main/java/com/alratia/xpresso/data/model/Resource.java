package com.alratia.xpresso.data.model;

/**
 * What a repository call gives the screens: its status, the response of a success and the
 * CommonResponse of a failure. The three nested kinds let observers match on the kind as well.
 */
public class Resource<T> {
    private final Status status;
    private final T data;
    private final CommonResponse commonResponse;

    protected Resource(Status status, T data, CommonResponse commonResponse) {
        this.status = status;
        this.data = data;
        this.commonResponse = commonResponse;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public CommonResponse getCommonResponse() {
        return commonResponse;
    }

    public static <T> Resource<T> success(T data) {
        return new Success<>(data);
    }

    public static <T> Resource<T> error(CommonResponse commonResponse) {
        return new Failure<>(commonResponse);
    }

    public static <T> Resource<T> loading(T data) {
        return new Loading<>(data);
    }

    public static final class Success<T> extends Resource<T> {
        public Success(T data) {
            super(Status.SUCCESS, data, null);
        }
    }

    public static final class Failure<T> extends Resource<T> {
        public Failure(CommonResponse commonResponse) {
            super(Status.ERROR, null, commonResponse);
        }
    }

    public static final class Loading<T> extends Resource<T> {
        public Loading(T data) {
            super(Status.LOADING, data, null);
        }
    }

    @Override
    public String toString() {
        return "Resource(status=" + status + ", data=" + data + ", commonResponse=" + commonResponse + ")";
    }
}
