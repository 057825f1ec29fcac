/*
 * Shows a dialog whose single text view displays the string resource chosen in messageResId, or
 * the privacy policy text when none was set.
 */
package com.app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zj.bus.shizhi.R

class MessageDialogFragment : DialogFragment() {
    
    /**
     * Read once in onViewCreated, so it must be set before the dialog's view is created.
     */
    var messageResId: Int? = null
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_message, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        // A null id falls back to R.string.privacy_policy.
        tvMessage.text = getString(messageResId ?: R.string.privacy_policy)
    }
    
}
