/*
 * Runs a feedback submission off the main thread and reports the outcome as one string through
 * LiveData, whether the call succeeded or threw.
 */
package com.viewmodel.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.source.Repository
import com.api.model.FeedbackRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackViewModel(private val repository: Repository) : ViewModel() {

    private val result = MutableLiveData<String>()

    fun resultLiveData(): LiveData<String> = result

    /**
     * Posts the server's message, or the failure's, to resultLiveData.
     */
    fun submitFeedback(request: FeedbackRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            val message = try {
                repository.submitFeedback(request).msg
            } catch (e: Exception) {
                e.message
            }
            // postValue is used because this runs on an IO thread. A null msg or a null exception
            // message becomes an empty string.
            result.postValue(message ?: "")
        }
    }
}
