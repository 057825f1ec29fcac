package common.net.api

import com.api.model.FeedbackRequest
import com.bbvhfnz.hhdjznxm.AgreementItem
import com.uughdja.sspaozxk.AppHost
import com.zj.bus.shizhi.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's server's answer: code 200 is success, msg says what happened, data is the payload.
 */
class ApiResponse<T>(val code: Int, val msg: String?, val data: T?)

interface ApiService {
    @GET("agreement/list")
    suspend fun getAgreementList(): ApiResponse<List<AgreementItem>>

    @POST("feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): ApiResponse<Any>
}

/**
 * [type] picks the server's base address from the api_base_urls setting, type 1 first.
 */
class ApiClient(private val type: Int) {
    fun getService(): ApiService {
        val baseUrl = AppHost.getInstance().resources.getStringArray(R.array.api_base_urls)[type - 1]
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
