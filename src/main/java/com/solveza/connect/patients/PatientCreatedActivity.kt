/*
 * Confirms that a patient was created or saved, then closes itself after three seconds. The name
 * and the new/existing flag come from intent extras. The delay runs as an Rx subscription kept in
 * disposables, which onDestroy disposes so the timer cannot fire after the activity is gone.
 */
package com.solveza.connect.patients

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.solveza.connect.R
import app.ui.binding.StatusBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PatientCreatedActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<StatusBinding>(
            this,
            R.layout.activity_patient_created
        )
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        val userName = intent.getStringExtra("PATIENT_NAME")
        // A missing IS_NEW_PATIENT extra counts as a new patient, which shows the New Patient
        // title and keeps textPrimary visible.
        val isNewPatient = intent.getBooleanExtra("IS_NEW_PATIENT", true)
        if (isNewPatient) supportActionBar?.setTitle(getString(R.string.rec_New_Patient))
        val userNameLabel =
            findViewById<TextView>(R.id.name_tv)
        userNameLabel.text = userName
        // For an existing patient, the primary text is hidden and the secondary text reads
        // Patient_Saved instead.
        if (!isNewPatient) {
            binding.textPrimary.visibility = View.GONE
            binding.textSecondary.text = getString(R.string.Patient_Saved)
        }
        // Closes the screen after a short delay
        val `val` =
            Observable.just(Unit)
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.single()).delay(3000, TimeUnit.MILLISECONDS)
                .doOnNext { onDelayElapsed(it) }
                .subscribe()
        disposables.add(`val`)
    }

    override fun onDestroy() {
        // Disposing cancels a pending delay, so finish() is not called on an already destroyed
        // activity.
        disposables.dispose()
        super.onDestroy()
    }

    private fun onDelayElapsed(item: Unit?) {
        finish()
    }
}
