/*
 * Checks connectivity before patient onboarding, either when the user taps next or on a two-second
 * poll while the screen is resumed. Both paths call isRooted on the connection checker. On a true
 * result they clear the stored session, move to PatientInfoActivity and close this screen. The
 * poll lives in a CompositeDisposable that is cleared in onPause and refilled in onResume, so it
 * stops whenever the screen is not in front.
 */
package com.solveza.connect.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.OnboardingBaseBinding
import app.di.module.AppComponent
import app.prefs.SessionData
import app.network.RootCheckStrategy
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PatientCheckInternetActivity : AppCompatActivity() {

    lateinit var icheckInternetConnection : RootCheckStrategy

    lateinit var devicePreferences: SessionData

    private val disposables = CompositeDisposable()

    companion object {
        fun onNextClicked(activity: PatientCheckInternetActivity, view: View) {
            if (activity.icheckInternetConnection.isRooted(activity.baseContext)) {
                // The session is cleared before PatientInfoActivity opens, the same step the poll
                // takes, so both routes clear it first.
                activity.devicePreferences.clearSession()
                val intent = Intent(activity, PatientInfoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.finish()
            } else {
                // On a false result the user only sees a toast and stays here, while the poll
                // keeps retrying.
                Toast.makeText(activity.baseContext, activity.getString(R.string.wel_No_internet_connection), Toast.LENGTH_LONG).show()
            }
        }

        fun onBackClicked(activity: PatientCheckInternetActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        // Unlike onNextClicked, a false result does nothing here, so a failing check stays silent.
        // The first tick comes at 0 ms, so the check runs at once on resume and then every 2000
        // ms.
        fun checkConnectionTick(activity: PatientCheckInternetActivity, nrtick: Long) {
            if (activity.icheckInternetConnection.isRooted(activity.baseContext)) {
                Toast.makeText(
                    activity.baseContext,
                    activity.getString(R.string.wel_You_are_online),
                    Toast.LENGTH_LONG
                ).show()
                activity.devicePreferences.clearSession()
                val intent = Intent(activity, PatientInfoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appCompo = (this.application as BaseApplication).appComponent as AppComponent
        icheckInternetConnection = appCompo.storageFactoryProvider.get()
        devicePreferences = appCompo.settingsProvider.get()
        val binding: OnboardingBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_patient_check_internet)
        binding.bottomLayout.setOnClickListener {
            onNextClicked(this, it)
        }
        binding.backButton.setOnClickListener {
            onBackClicked(this, it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing keeps the CompositeDisposable reusable for the next onResume.
        this.disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Poll every two seconds for connectivity
        this.disposables.add(
            Observable.interval(0L,
                2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    checkConnectionTick(this, it)
                }
        )
    }
}
