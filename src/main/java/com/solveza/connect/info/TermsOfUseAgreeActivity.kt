/*
 * Shows the server's terms-of-use page in a web view under a toolbar with the EULA title, and
 * closes when its action button is tapped. It matches the privacy policy screen except for the
 * title and the page path.
 */
package com.solveza.connect.info

import app.util.Helpers
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.WebReportBinding
import com.solveza.connect.R

class TermsOfUseAgreeActivity : AppCompatActivity() {

    companion object {
        fun onCloseClicked(activity: TermsOfUseAgreeActivity, view: View) {
            activity.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: WebReportBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_agree
        )
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setTitle(getString(R.string.about_EULA))
        // The page path is appended to the same server base as the privacy policy page, so
        // changing that base moves both pages.
        binding.webView.loadUrl(Helpers.serverBase() + "/uploads/legal/tou.html")
        binding.actionButton.setOnClickListener {
            onCloseClicked(this, it)
        }
    }
}
