/*
 * Waits for the device to come back online and also offers a switch to offline mode. While the
 * screen is resumed, it polls the connection checker every two seconds on the main thread. When
 * isRooted returns true, it shows a toast and moves to LoginActivity. The subscription lives in
 * one CompositeDisposable that is cleared on pause and disposed on destroy, so polling runs only
 * between onResume and onPause.
 */
package com.solveza.connect.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActionPanelBinding
import app.di.module.AppComponent
import app.network.RootCheckStrategy
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ClinicianCheckInternetActivity : AppCompatActivity() {

    lateinit var icheckInternetConnection : RootCheckStrategy

    private val disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        // Opens CheckOfflineActivity and closes this screen, so going back from there does not
        // return here.
        fun onOfflineModeClicked(activity: ClinicianCheckInternetActivity, view: View) {
            val intent = Intent(activity, CheckOfflineActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
            activity.finish()
        }

        fun onBackClicked(activity: ClinicianCheckInternetActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        // The tick count is not used, and every tick repeats the same check. With a zero initial
        // delay, checks run at 0, 2000, 4000 ms and so on after resume.
        fun checkConnectionTick(activity: ClinicianCheckInternetActivity, nrtick: Long) {
            if (activity.icheckInternetConnection.isRooted(activity.baseContext)) {
                Toast.makeText(activity.baseContext, activity.getString(R.string.wel_You_are_online), Toast.LENGTH_LONG).show()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("FROM_WELCOME_ACTIVITY", true)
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
        val binding: ActionPanelBinding = DataBindingUtil.setContentView(this, R.layout.activity_clinician_check_internet)
        // The right panel leads to offline mode, and the action button goes back.
        binding.rightPanel.setOnClickListener {
            onOfflineModeClicked(this, it)
        }
        binding.actionButton.setOnClickListener {
            onBackClicked(this, it)
        }
    }

    override fun onDestroy() {
        // Disposing after the pause-time clear makes the container dispose any later addition at
        // once.
        this.disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // clear, unlike dispose, keeps the container usable, so onResume can add a fresh interval
        // each time the screen returns.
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
