/*
 * Wraps the outcome of a network call in one of three states: Idle before any result, Error
 * carrying an HttpException, or Success carrying a non-null value. Callers tell the states apart
 * by their type.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public abstract class ApiResult<T> {

    public ApiResult() {
    }

    public static final class Idle<T> extends ApiResult<T> {

        /**
         * One raw shared instance serves every T, since Idle holds no data.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
        }
    }

    public static final class Error<T> extends ApiResult<T> {

        public final HttpException httpException;

        public Error(HttpException error) {
            this.httpException = error;
        }
    }

    public static final class Success<T> extends ApiResult<T> {

        public final T value;

        public Success(T response) {
            Intrinsics.checkParameterIsNotNull(response, "response");

            this.value = response;
        }
    }
}
