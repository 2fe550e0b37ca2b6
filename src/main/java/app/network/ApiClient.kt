/*
 * Builds the app's single Retrofit ApiService and the call adapter that turns each of its calls
 * into a Deferred of ApiResult. An OkHttp interceptor reads UserSession.token on every request.
 * Callers await the Deferred in a coroutine and branch on Success, Error or Idle instead of
 * catching exceptions.
 */
package app.network

import app.resource.session.UserSession
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.zentavik.talent.R
import com.zentavik.talent.TalentApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The one Retrofit ApiService of the app, on the base URL of the string resource base_url. The
 * saved token goes with every request as a bearer Authorization header.
 */
object ApiClient {

    private val http: OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val token = UserSession.token
        val request = chain.request().newBuilder()
        // The token is read per request, so logging in or out applies to the next call. A null or
        // empty token sends no Authorization header.
        if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
        chain.proceed(request.build())
    }.build()

    /**
     * Lazy because the base URL needs the application instance. The naming policy maps a Kotlin
     * field userName to the JSON key user_name.
     */
    @JvmStatic val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(TalentApplication.getInstance().getString(R.string.base_url))
            .client(http)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory)
            .build().create(ApiService::class.java)
    }

    /** Drops every request still under way. */
    @JvmStatic fun cancelRequests() = http.dispatcher().cancelAll()
}

/**
 * Answers a Deferred<ApiResult<T>> method of ApiService: Success with the body (or with the
 * Response itself for Response<T>), Error with the HttpException, Idle on a network failure.
 */
private object ApiResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        val result = getParameterUpperBound(0, returnType as ParameterizedType)
        // For Deferred<ApiResult<Response<User>>>, body is Response<User> and the converter is
        // asked for User. For Deferred<ApiResult<User>>, it is asked for User directly.
        val body = getParameterUpperBound(0, result as ParameterizedType)
        val wrapsResponse = getRawType(body) == Response::class.java
        val bodyType = if (wrapsResponse) getParameterUpperBound(0, body as ParameterizedType) else body
        return object : CallAdapter<Any, Deferred<ApiResult<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Deferred<ApiResult<Any>> {
                val deferred = CompletableDeferred<ApiResult<Any>>()
                // Cancelling the Deferred cancels the HTTP call as well; a normal completion
                // leaves the call alone.
                deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
                call.enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        deferred.complete(when {
                            // Callers that asked for Response get Success even for an error
                            // status, so they must check the status code themselves.
                            wrapsResponse -> ApiResult.Success(response)
                            response.isSuccessful -> ApiResult.Success(response.body() ?: Unit)
                            else -> ApiResult.Error(HttpException(response))
                        })
                    }
                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        // Transport and parse failures end as Idle, for example no network or a
                        // body Gson cannot read.
                        deferred.complete(ApiResult.Idle.INSTANCE)
                    }
                })
                return deferred
            }
        }
    }
}
