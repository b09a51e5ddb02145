package com.solveza.connect.documentation.arrhythmias

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.arrhythmia.ArrhythmiaInputViewModel
import app.arrhythmia.ArrhythmiaViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.SettingsBinding
import com.solveza.connect.R
import com.solveza.connect.data.enums.arrhythmia.Arrhythmia
import com.solveza.connect.data.enums.arrhythmia.HeartBlock
import com.solveza.connect.data.enums.arrhythmia.SupraventricularArrhythmia
import com.solveza.connect.data.enums.arrhythmia.VentricularArrhythmia
import com.solveza.connect.data.pojo.Arrhythmia_POJO

/**
 * The arrhythmia form inside DocArrhythmiasActivity; it keeps its own input view model and shares
 * ArrhythmiaViewModel with the activity.
 */
class DocArrhythmiasKT : BaseSessionFragment() {
    private lateinit var arrhythmiaViewModel: ArrhythmiaInputViewModel
    private lateinit var activityViewModel: ArrhythmiaViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: SettingsBinding = DataBindingUtil.inflate(
            inflater, R.layout.doc_arrhythmias, container, false
        )
        // Scoped to this fragment, so its state is discarded with the fragment.
        arrhythmiaViewModel =
            ViewModelProvider(this, factory).get(ArrhythmiaInputViewModel::class.java)
        // Scoped to the activity, so this is the same instance the activity filled before the
        // layout was inflated.
        activityViewModel = ViewModelProvider(
            requireActivity(), factory
        ).get(
            ArrhythmiaViewModel::class.java
        )
        binding.setViewModel(arrhythmiaViewModel)
        // viewLifecycleOwner ends observation with the view, so a recreated view does not keep old
        // observers.
        binding.lifecycleOwner = viewLifecycleOwner

        // Saves the selection again whenever the note changes
        arrhythmiaViewModel.note.observe(
            viewLifecycleOwner
        ) { arrhythmiaViewModel.saveArrhythmias() }
        // Each rebuilt arrhythmia entry is forwarded to the activity, which stores it on the
        // session at save time.
        arrhythmiaViewModel.arrhythmiaPojo.observe(
            viewLifecycleOwner
        ) { arrhythmiaPOJO: Arrhythmia_POJO ->
            activityViewModel.arrhythmiaPojo.setValue(
                arrhythmiaPOJO
            )
        }

        // Restores the form from the arrhythmias already held by the activity's view model
        val defaultPOJO = activityViewModel.arrhythmiaPojo.value
        // Null when the recording has no arrhythmia documentation; the form then keeps its
        // defaults.
        if (defaultPOJO != null) {
            // Each category flag comes from membership in other, each subtype flag from its own
            // list.
            arrhythmiaViewModel.ventricularArrhythmia.setValue(defaultPOJO.other.contains(Arrhythmia.ventricularArrhythmia))
            arrhythmiaViewModel.prematureVentricularContraction.setValue(defaultPOJO.ventricularArrhythmia.contains(VentricularArrhythmia.prematureVentricularContraction))
            arrhythmiaViewModel.ventricularTachycardia.setValue(defaultPOJO.ventricularArrhythmia.contains(VentricularArrhythmia.ventricularTachycardia))
            arrhythmiaViewModel.ventricularFibrillation.setValue(defaultPOJO.ventricularArrhythmia.contains(VentricularArrhythmia.ventricularFibrillation))
            arrhythmiaViewModel.supraventricularArrhythmia.setValue(defaultPOJO.other.contains(Arrhythmia.supraventricularArrhythmia))
            arrhythmiaViewModel.supraventricularTachycardia.setValue(defaultPOJO.supraventricularArrhythmia.contains(SupraventricularArrhythmia.supraventricularTachycardia))
            arrhythmiaViewModel.atrialFibrillation.setValue(defaultPOJO.supraventricularArrhythmia.contains(SupraventricularArrhythmia.atrialFibrillation))
            arrhythmiaViewModel.otherSupraventricular.setValue(defaultPOJO.supraventricularArrhythmia.contains(SupraventricularArrhythmia.otherSva))
            arrhythmiaViewModel.pots.setValue(defaultPOJO.other.contains(Arrhythmia.pots))
            arrhythmiaViewModel.heartBlock.setValue(defaultPOJO.other.contains(Arrhythmia.heartBlock))
            // heartBlock holds one degree, so at most one of the three degree flags becomes true.
            arrhythmiaViewModel.firstDegreeHeartBlock.setValue(defaultPOJO.heartBlock === HeartBlock.firstDegree)
            arrhythmiaViewModel.secondDegreeHeartBlock.setValue(defaultPOJO.heartBlock === HeartBlock.secondDegree)
            arrhythmiaViewModel.thirdDegreeHeartBlock.setValue(defaultPOJO.heartBlock === HeartBlock.thirdDegree)
            arrhythmiaViewModel.pacemaker.setValue(defaultPOJO.other.contains(Arrhythmia.pacemaker))
            arrhythmiaViewModel.bradycardia.setValue(defaultPOJO.other.contains(Arrhythmia.bradycardia))
            // An empty note is not set, so the form's note keeps its initial value; a stored note
            // is trimmed.
            if (defaultPOJO.note != null && defaultPOJO.note!!.length > 0) {
                arrhythmiaViewModel.note.setValue(
                    defaultPOJO.note!!.trim())
            }
            // Rebuilds the entry from the restored flags so the activity's copy matches the form
            // even if the user changes nothing.
            arrhythmiaViewModel.saveArrhythmias()
        }
        // Only signals the activity; writing to the session and closing happen in its save
        // observer.
        binding.saveButton.setOnClickListener { activityViewModel.saveEvent.postValue(true) }
        // postValue sets the activity's toolbar title; it is delivered later on the main thread.
        activityViewModel.note.postValue(getString(R.string.doc_arrhythmias_head))
        return binding.root
    }
}
