/*
 * Builds a GET request from AsmrApi's common params and data helpers and adds the caller's token
 * as the authorization header. The request is sent through executeAsync, and the returned Deferred
 * carries ObjectResponseParser's output.
 */
package app.asmr.api

import kotlinx.coroutines.Deferred
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

internal suspend fun AsmrApi.serviceListCoroutine(authToken: String): Deferred<ApiResponse<ServiceListData>> {
    val params: JSONObject = buildCommonParams()
    val requestData: JSONObject = buildCommonData("GET", "/L1kPyV/qJyTK4/ZWkk3M/b8osLE", params)
    val request: Request = createCommonRequestBuilder(requestData).apply {
        addHeader("authorization", authToken)
    }.build()
    
    // Because of type erasure this cast is unchecked, so nothing here verifies the parser's actual
    // output type.
    return httpClient.executeAsync(
            request = request,
            responseTransformer = ObjectResponseParser.INSTANCE as (Response) -> ApiResponse<ServiceListData>)
}
