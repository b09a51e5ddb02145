package com.solveza.connect.info

import app.util.Helpers
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.WebContentBinding
import com.solveza.connect.R

/**
 * Shows the licences page in a web view under a toolbar.
 */
class LicensesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: WebContentBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_licenses
        )
        setSupportActionBar(binding.headerBinding.toolbar)
        binding.webView.loadUrl(Helpers.serverBase() + "/uploads/legal/licenses.html")
    }
}
