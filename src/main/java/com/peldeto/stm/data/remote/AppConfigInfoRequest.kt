/*
 * Fetches the package's policy list and the app configuration, caches both as JSON in
 * repository.globalState, and returns the private policy's content wrapped in a NetworkResult.
 * Failed calls are mapped to NetworkError kinds, while cancellation is rethrown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class AppConfigInfoRequest(
    private val repository: UserRepository
) {

    suspend fun fetch(): NetworkResult<ApiEnvelope<String>> {
        return try {
            // Stays empty unless the policy call succeeds and includes a policy of type PRIVATE.
            var appPolicyInfo = ""
            val body = mapOf(
                "packageName" to "com.peldeto.stm"
            )

            val service = repository.service
            val policyEnvelope = service.getListPolicy(body)
            // Both calls run in sequence, and the app config response is used only when the policy
            // envelope succeeds.
            val appConfigKeyEnvelope = service.getAppConfig()

            // Comparing with true treats null as failure. In that case nothing is cached, and the
            // result is still Success carrying an empty string.
            if (policyEnvelope.isSuccess == true) {
                val appConfig = appConfigKeyEnvelope?.data
                appConfig?.let { data ->
                    val jsonString = try {
                        com.google.gson.Gson().toJson(data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        data.toString()
                    }
                    repository.globalState.setConfigValue("APP_CONFIG", jsonString)
                }

                val policyInfo = policyEnvelope.data
                policyInfo?.let { data ->
                    // 将对象转换为 JSON 字符串
                    val jsonString = try {
                        com.google.gson.Gson().toJson(data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        data.toString()
                    }

                    repository.globalState.setConfigValue("APP_CONFIG_POLICY", jsonString)
                    // lastOrNull picks the final match: with PRIVATE entries at positions 0 and 2,
                    // the content at position 2 is returned.
                    appPolicyInfo = data.lastOrNull { it.policyType == "PRIVATE" }
                        ?.let { it.policyContent.toString() } ?: ""
                }
            }

            // The envelope carries the policy call's flag and error message, not those of the app
            // config call.
            NetworkResult.Success(
                ApiEnvelope(
                    isSuccess = policyEnvelope.isSuccess,
                    message = policyEnvelope.error?.message,
                    data = appPolicyInfo
                )
            )
        } catch (throwable: Throwable) {
            when (throwable) {
                is HttpException -> NetworkResult.Failure(
                    NetworkError.Http(
                        code = throwable.code(),
                        message = throwable.message(),
                        body = runCatching { throwable.response()?.errorBody()?.string() }.getOrNull(),
                        cause = throwable
                    )
                )
                is IOException -> NetworkResult.Failure(NetworkError.Network(throwable))
                is CancellationException -> throw throwable
                is RuntimeException -> NetworkResult.Failure(NetworkError.Serialization(throwable))
                else -> NetworkResult.Failure(NetworkError.Unknown(throwable))
            }
        }
    }
}
