package app.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

/**
 * Request state: Idle, Error carrying the HttpException, or Success carrying the value.
 */
public abstract class ApiResult<T> {

    public ApiResult(DefaultConstructorMarker marker) {
    }

    public ApiResult() {
    }

    public static final class Idle extends app.network.ApiResult {

        public static final app.network.ApiResult.Idle INSTANCE = new app.network.ApiResult.Idle();

        public Idle() {
        }
    }

    public static final class Error extends app.network.ApiResult {

        public final HttpException httpException;

        public Error(HttpException error) {
            super((DefaultConstructorMarker) null);
            // Unlike Success, this value is stored unchecked and may be null.
            this.httpException = error;
        }
    }

    public static final class Success<T> extends app.network.ApiResult<T> {

        public final T value;

        public Success(T response) {
            super((DefaultConstructorMarker) null);
            // A null response throws here, so Success.value is never null.
            Intrinsics.checkParameterIsNotNull(response, "response");

            this.value = response;
        }
    }
}
