/*
 * Shows patient information with one button that goes back and one that continues to the version
 * check screen.
 */
package com.solveza.connect.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.DialogButtonsBinding
import com.solveza.connect.R

class PatientInfoActivity : AppCompatActivity() {

    companion object {
        fun onBackClicked(activity: PatientInfoActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        fun onContinueClicked(activity: PatientInfoActivity, view: View) {
            // finish only schedules this activity to close, so the startActivity call after it on
            // the same instance still opens CheckVersionActivity.
            activity.finish()
            val intent = Intent(activity, CheckVersionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: DialogButtonsBinding = DataBindingUtil.setContentView(this, R.layout.activity_patient_info)
        // The positive button goes back, and the negative button continues.
        binding.positiveButton.setOnClickListener {
            PatientInfoActivity.onBackClicked(this, it)
        }
        binding.negativeButton.setOnClickListener {
            onContinueClicked(this, it)
        }
    }
}
