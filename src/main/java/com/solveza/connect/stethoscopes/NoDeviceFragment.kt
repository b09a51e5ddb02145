/*
 * Tells the user that a stethoscope is required and offers two exits. Back returns to the previous
 * screen through the activity's back handling, while close finishes the whole activity. The
 * buttons are wired in onViewCreated, after onCreateView has inflated the layout and titled the
 * action bar.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.solveza.connect.R

class NoDeviceFragment : Fragment() {

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onCloseClick(view: View) {
        // Ends the host activity, not only this screen.
        activity?.finish()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var mView = inflater.inflate(R.layout.fragment_no_devices, container, false)

        (this.activity as StethoscopeSelecActivity)?.supportActionBar?.setTitle(getString(R.string.Stethoscope_required))

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.doc_back_bt).setOnClickListener { onBackClick(it) }
        view.findViewById<Button>(R.id.doc_close_bt).setOnClickListener { onCloseClick(it) }
    }

}
