/*
 * Wires up the mine tab's three rows. Feedback and report both open FeedbackActivity; the report
 * row adds the jubao_type extra 11, which lets that screen tell the two apart. The privacy row
 * shows MessageDialogFragment.
 */
package com.app.main.second

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.main.MessageDialogFragment
import com.app.ui.feedback.FeedbackActivity
import com.zj.bus.shizhi.R

/**
 * Mine tab: feedback, report (jubao_type 11) and the privacy policy.
 */
class SecondTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_second, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_feedback).setOnClickListener {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java))
        }
        view.findViewById<View>(R.id.tv_report).setOnClickListener {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java).putExtra("jubao_type", 11))
        }
        view.findViewById<View>(R.id.tv_privacy).setOnClickListener {
            // childFragmentManager ties the dialog to this fragment rather than to the activity.
            MessageDialogFragment().show(childFragmentManager, "privacy_policy")
        }
    }
}
