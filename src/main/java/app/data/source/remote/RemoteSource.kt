/*
 * Builds a new type-1 API service on every call and posts the feedback through it.
 */
package app.data.source.remote

import com.api.model.FeedbackRequest
import common.net.api.ApiClient

class RemoteSource {
    suspend fun submitFeedback(request: FeedbackRequest) = ApiClient(1).getService().submitFeedback(request)
}
