/*
 * Shows the server's privacy policy page in a web view under a toolbar with the privacy policy
 * title. It has one action button that closes the screen, and it uses the same layout as the
 * terms-of-use screen.
 */
package com.solveza.connect.info

import app.util.Helpers
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.WebReportBinding
import com.solveza.connect.R

class PrivacyPolicyAgreeActivity : AppCompatActivity() {

    companion object {
        /**
         * Only finishes the activity. The view argument is not used.
         */
        fun onCloseClicked(activity: PrivacyPolicyAgreeActivity, view: View) {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: WebReportBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_agree
        )
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setTitle(getString(R.string.about_privacy_policy))
        binding.webView.loadUrl(Helpers.serverBase() + "/uploads/legal/privacy_policy.html")
        binding.actionButton.setOnClickListener {
            onCloseClicked(this, it)
        }
    }
}
