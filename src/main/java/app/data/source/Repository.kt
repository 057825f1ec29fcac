/*
 * Passes feedback submissions straight to the remote source and adds nothing in between.
 */
package app.data.source

import app.data.source.remote.RemoteSource
import com.api.model.FeedbackRequest

class Repository(private val remoteSource: RemoteSource) {
    suspend fun submitFeedback(request: FeedbackRequest) = remoteSource.submitFeedback(request)
}
