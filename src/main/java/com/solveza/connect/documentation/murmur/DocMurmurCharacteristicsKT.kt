/*
 * Runs a murmur-characteristics form screen. It inflates the layout, binds a form view model
 * scoped to this fragment, and gets a second view model scoped to the hosting activity. When the
 * form publishes characteristics, they are copied into the activity view model. Cleared events
 * reset the matching systolic or diastolic radio groups, and the shape and tone buttons are kept
 * to one choice per set by hand. The cancel and submit buttons write boolean flags on the activity
 * view model, and the activity's title is set here.
 */
package com.solveza.connect.documentation.murmur

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.findings.viewmodel.MurmurCharacteristicsViewModel
import app.findings.viewmodel.MurmurCharacteristicsViewModel2 as MurmurCharacteristicsFormViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.SurveyFormBinding
import com.solveza.connect.R
import com.solveza.connect.data.pojo.MurmurCharacteristics_POJO

class DocMurmurCharacteristicsKT : BaseSessionFragment()
{
    /**
     * Holds the form state bound to the layout; only this fragment uses it, while
     * activityViewModel is shared through the hosting activity.
     */
    lateinit var viewModel: MurmurCharacteristicsFormViewModel
    lateinit var activityViewModel: MurmurCharacteristicsViewModel
    /**
     * These four groups are read only inside the cleared-event observers and are assigned further
     * down in onCreateView; reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var clearCheckSysTimingRG: RadioGroup
    lateinit var clearCheckSysGradeRG: RadioGroup
    lateinit var clearCheckDiaTimingRG: RadioGroup
    lateinit var clearCheckDiaGradeRG: RadioGroup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Inflate the view and link to the view model
        val binding: SurveyFormBinding = DataBindingUtil.inflate(inflater, R.layout.doc_murmur_characteristics, container, false)

        viewModel   = ViewModelProvider(this, factory).get(MurmurCharacteristicsFormViewModel::class.java)
        // Scoping this provider to the activity returns the same instance to the activity and to
        // any other owner that asks it with the same factory.
        activityViewModel   = ViewModelProvider(this.requireActivity(), factory).get(MurmurCharacteristicsViewModel::class.java)

        binding.viewModel   = viewModel
        // Lets LiveData expressions in the layout follow the view's lifecycle, so bindings stop
        // when the view is destroyed even if the fragment stays.
        binding.lifecycleOwner  = viewLifecycleOwner

        // Observe the view model's events
        viewModel.note.observe(
            viewLifecycleOwner,
            {
                // Any change to note starts a fresh publish of the characteristics.
                viewModel.publishCharacteristics()
            }
        )

        // postValue hands the value to the main thread; if several arrive before it runs, only the
        // last one reaches the activity's observers.
        viewModel.characteristics.observe(
            viewLifecycleOwner,
            { characteristics: MurmurCharacteristics_POJO? ->
                activityViewModel.characteristics.postValue(characteristics)
            }
        )

        // These lambdas run only once the view lifecycle is started, after this method has
        // returned, so the radio group fields are already set even though they are assigned below.
        viewModel.systolicClearedEvent.observe(
            viewLifecycleOwner,
            {
                clearCheckSysTimingRG.clearCheck()
                clearCheckSysGradeRG.clearCheck()
            }
        )

        viewModel.diastolicClearedEvent.observe(
            viewLifecycleOwner,
            {
                clearCheckDiaTimingRG.clearCheck()
                clearCheckDiaGradeRG.clearCheck()
            }
        )

        // Link the radio groups
        clearCheckSysTimingRG = binding.root.findViewById<RadioGroup>(R.id.timing_rg)
        clearCheckSysGradeRG = binding.root.findViewById<RadioGroup>(R.id.systolic_grade_rg)
        clearCheckDiaTimingRG = binding.root.findViewById<RadioGroup>(R.id.diastolic_rg)
        clearCheckDiaGradeRG = binding.root.findViewById<RadioGroup>(R.id.diastolic_grade_rg)

        val shapeCresRb = binding.root.findViewById<RadioButton>(R.id.shape_cres_rb)
        val shapeDecresRb = binding.root.findViewById<RadioButton>(R.id.shape_decres_rb)
        val shapeCresdecresRb = binding.root.findViewById<RadioButton>(R.id.shape_cresdecres_rb)
        val shapePlateauRb = binding.root.findViewById<RadioButton>(R.id.shape_plateau_rb)

        // Each shape listener unchecks the other three before publishing. For example, clicking
        // plateau after crescendo leaves only plateau checked, then publishes.
        shapeCresRb.setOnClickListener {
            shapeDecresRb.isChecked = false
            shapeCresdecresRb.isChecked = false
            shapePlateauRb.isChecked = false
            viewModel.publishCharacteristics()
        }
        shapeDecresRb.setOnClickListener {
            shapeCresRb.isChecked = false
            shapeCresdecresRb.isChecked = false
            shapePlateauRb.isChecked = false
            viewModel.publishCharacteristics()
        }
        shapeCresdecresRb.setOnClickListener {
            shapeCresRb.isChecked = false
            shapeDecresRb.isChecked = false
            shapePlateauRb.isChecked = false
            viewModel.publishCharacteristics()
        }
        shapePlateauRb.setOnClickListener {
            shapeCresRb.isChecked = false
            shapeDecresRb.isChecked = false
            shapeCresdecresRb.isChecked = false
            viewModel.publishCharacteristics()
        }

        // The tone buttons follow the same pattern: a click unchecks the other three and then
        // publishes the characteristics.
        val toneMusicalCb = binding.root.findViewById<RadioButton>(R.id.tone_musical_cb)
        val toneBlowingCb = binding.root.findViewById<RadioButton>(R.id.tone_blowing_cb)
        val toneHarshCb = binding.root.findViewById<RadioButton>(R.id.tone_harsh_cb)
        val toneDullCb = binding.root.findViewById<RadioButton>(R.id.tone_dull_cb)

        toneMusicalCb.setOnClickListener {
            toneBlowingCb.isChecked = false
            toneHarshCb.isChecked = false
            toneDullCb.isChecked = false
            viewModel.publishCharacteristics()
        }
        toneBlowingCb.setOnClickListener {
            toneMusicalCb.isChecked = false
            toneHarshCb.isChecked = false
            toneDullCb.isChecked = false
            viewModel.publishCharacteristics()
        }
        toneHarshCb.setOnClickListener {
            toneMusicalCb.isChecked = false
            toneBlowingCb.isChecked = false
            toneDullCb.isChecked = false
            viewModel.publishCharacteristics()
        }
        toneDullCb.setOnClickListener {
            toneMusicalCb.isChecked = false
            toneBlowingCb.isChecked = false
            toneHarshCb.isChecked = false
            viewModel.publishCharacteristics()
        }

        // Link the buttons to their handlers
        binding.cancelButton.setOnClickListener {
            activityViewModel.characteristicsSaved.setValue(true)
        }

        binding.submitButton.setOnClickListener {
            activityViewModel.innocentMurmurSaved.setValue(true)
        }

        // The title is set on the shared activity view model, so whatever observes it there shows
        // this screen's name.
        activityViewModel.setTitle( getString( R.string.doc_Murmur_characteristics ) )

        return binding.root
    }
}
