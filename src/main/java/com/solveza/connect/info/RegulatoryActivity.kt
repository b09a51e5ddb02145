package com.solveza.connect.info

import app.util.Helpers
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.WebViewBinding2
import com.solveza.connect.R

/**
 * Shows the regulatory information page in a web view under a toolbar.
 */
class RegulatoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: WebViewBinding2 = DataBindingUtil.setContentView(
            this, R.layout.activity_web
        )
        setSupportActionBar(binding.stateHolder.toolbar)
        binding.webView.loadUrl(Helpers.serverBase() + "/uploads/legal/regulatory.html")
    }
}
