/*
 * Binds a result screen's views to a WaveformViewModel. It shows the current recording's analysis
 * result, its sound type, the patient name, a description, a waveform image and a record list, and
 * it turns taps on three buttons into true values posted to the view model. LiveData changes
 * arrive through onFieldChange, while setViewModel and invalidateAll also set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, rereads
 * only the LiveData groups whose masks match, and updates only the views those groups drive. Every
 * mask contains 0x100, so a full invalidation refreshes every view and also attaches the click
 * listeners, which happens nowhere else.
 */
package app.ui.binding

import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.recording.waveform.WaveformViewModel
import app.prefs.UserState
import app.ui.click.ClickListener
import app.ui.waveform2.ResultAdapter
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.AlgoErrorCode
import com.solveza.connect.data.enums.recording.Murmur
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.pojo.Result_POJO
import app.databinding.BindingAdapters

/**
 * Passes 7 to the base along with the typed views taken from the bindings array. Slots 17 to 24
 * are the views listed in sViewsWithIds, and slot 0 is the root, which is read in init.
 */
class ResultViewBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ListScreenBindingBase(bindingComponent, root, 7,
        bindings[23] as ImageView?, bindings[24] as LinearLayout?, bindings[2] as TextView?, bindings[19] as LinearLayout?,
        bindings[7] as TextView?, bindings[5] as TextView?, bindings[13] as RecyclerView?, bindings[22] as LinearLayout?,
        bindings[6] as TextView?, bindings[1] as TextView?, bindings[14] as Button?, bindings[16] as Button?,
        bindings[3] as TextView?, bindings[9] as TextView?, bindings[4] as TextView?, bindings[12] as ImageButton?,
        bindings[21] as LinearLayout?, bindings[8] as LinearLayout?, bindings[18] as LinearLayout?,
        bindings[17] as RelativeLayout?, bindings[20] as RelativeLayout?, bindings[15] as TextView?,
        bindings[10] as TextView?, bindings[11] as ImageView?
), ClickListener.Callback {

    /**
     * Builds the bindings array by mapping the view tree into 25 slots, with no included layouts,
     * then delegates to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds))

    // Bits 0x1..0x40: observed LiveData fields 0-6, 0x80: view model, 0x100: rebind everything
    private var mDirtyFlags: Long = -1
    /**
     * Root layout from slot 0, kept only so its tag can be cleared in init.
     */
    private val mboundView0: RelativeLayout
    /**
     * mcallback4 is created with position 1 and goes on firstButton, so that button sets
     * isEditing. mcallback2 and mcallback3 use positions 2 and 3 on secondButton and thirdButton.
     */
    private val mcallback4: View.OnClickListener
    private val mcallback2: View.OnClickListener
    private val mcallback3: View.OnClickListener
    /**
     * Called by the ClickListener callbacks with the position each one was created with. postValue
     * hands the value to the main thread, so observers see it on a later main-thread pass. With no
     * view model the tap does nothing, and any other position is ignored.
     */
    override fun onItemClick(position: Int, view: View?) {
        when (position) {
            1 -> {
                val vm = viewModel
                if (vm != null) {
                    vm.isEditing.postValue(true)
                }
            }
            2 -> {
                val vm = viewModel
                if (vm != null) {
                    vm.isPlaying.postValue(true)
                }
            }
            3 -> {
                val vm = viewModel
                if (vm != null) {
                    vm.isRecording.postValue(true)
                }
            }
        }
    }

    /**
     * Works from a snapshot of the flags, so a change that arrives while this runs sets fresh bits
     * for the next pass instead of being lost. Locals stay null unless their group's mask matched,
     * and each view block below runs under the same mask as the read that fills its locals.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        var recordResult: Result_POJO? = null
        var soundFileType: SoundFileType? = null
        var userMode: UserState? = null
        var patientName: String? = null
        var recordCountCurrentRecordIndex: Int? = null
        var waveformBitmap: Bitmap? = null
        var recordDescription: String? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // A null view model leaves every local null: LiveData registrations are cleared, titleText
        // and the other result views take their null-result branches, and soundTypeText is
        // cleared, and the 0x180 block shows the user mode row.
        val vm = this.viewModel
        var currentRecordIndex: Int? = null
        // 0x1ff is the union of every bit, so nothing is read or registered when no flag is set.
        if ((0x1ffL and dirtyFlags) != 0L) {
            // recordResult and soundType are read together because the result views depend on
            // both. A change to either one (0x1 or 0x20) refreshes all of them.
            if ((0x1a1L and dirtyFlags) != 0L) {
                val recordResultMutableLiveData = vm?.recordResult
                val soundTypeLiveData = vm?.soundType
                // Registering or replacing the observer here routes later changes of this LiveData
                // to onFieldChange with the matching local field id. Passing null drops the old
                // observer.
                this.updateLiveDataRegistration(0, recordResultMutableLiveData)
                this.updateLiveDataRegistration(5, soundTypeLiveData)
                recordResult = recordResultMutableLiveData?.value
                soundFileType = soundTypeLiveData?.value
            }
            if ((dirtyFlags and 0x182L) != 0L) {
                val PatientNameObjectMutableLiveData = vm?.patientName
                this.updateLiveDataRegistration(1, PatientNameObjectMutableLiveData)
                if ( PatientNameObjectMutableLiveData != null){
                    patientName = PatientNameObjectMutableLiveData.value
                }
            }
            // userMode is a plain property, not LiveData, so it refreshes only when the view model
            // is replaced or everything is invalidated.
            if ((dirtyFlags and 0x180L) != 0L) {
                if (vm != null) {
                    userMode = vm.userMode
                }
            }
            // The record count and the current index always travel together because the list
            // rebuild below needs both.
            if ((dirtyFlags and 0x1c4L) != 0L) {
                val countMutableLiveData = vm?.recordCount
                val recordIndexMutableLiveData = vm?.currentRecordIndex
                this.updateLiveDataRegistration(2, countMutableLiveData)
                this.updateLiveDataRegistration(6, recordIndexMutableLiveData)
                if ( countMutableLiveData != null){
                    recordCountCurrentRecordIndex = countMutableLiveData.value
                }
                if ( recordIndexMutableLiveData != null){
                    currentRecordIndex = recordIndexMutableLiveData.value
                }
            }
            if ((dirtyFlags and 0x188L) != 0L) {
                val bitmapMutableLiveData = vm?.waveformBitmap
                this.updateLiveDataRegistration(3, bitmapMutableLiveData)
                if (bitmapMutableLiveData != null){
                    waveformBitmap = bitmapMutableLiveData.value
                }
            }
            if ((dirtyFlags and 0x190L) != 0L) {
                val RecordDescriptionObjectMutableLiveData = vm?.recordDescription
                this.updateLiveDataRegistration(4, RecordDescriptionObjectMutableLiveData)
                if (RecordDescriptionObjectMutableLiveData != null){
                    recordDescription = RecordDescriptionObjectMutableLiveData.value
                }
            }
        }
        val dynamicReplace1 = (dirtyFlags and 0x1a1L) != 0L
        if (dynamicReplace1) {
            // Lung and bowel sounds hide the title first, whatever the result. Otherwise the title
            // is visible only for a result whose errorFlag is AlgoErrorCode.defaultError, and a
            // null result hides it.
            if (soundFileType === SoundFileType.lungSound || soundFileType === SoundFileType.bowelSound) {
                this.titleText.visibility = View.INVISIBLE
            } else if (recordResult != null && recordResult.errorFlag !== AlgoErrorCode.defaultError) {
                this.titleText.visibility = View.INVISIBLE
            } else if (recordResult != null && recordResult.errorFlag === AlgoErrorCode.defaultError) {
                this.titleText.visibility = View.VISIBLE
            } else {
                this.titleText.visibility = View.INVISIBLE
            }
            if (soundFileType === SoundFileType.lungSound || soundFileType === SoundFileType.bowelSound) {
                this.titleText.text = ""
            } else {
                if ( recordResult == null){
                    this.titleText.text = ""
                }else if (recordResult.murmur === Murmur.noMurmur) {
                    this.titleText.text = this.titleText.context.getString(R.string.result_Class_III)
                } else if (recordResult.murmur === Murmur.innocentMurmur) {
                    this.titleText.text = this.titleText.context.getString(R.string.result_Class_III)
                } else if (recordResult.murmur === Murmur.pathologicMurmur) {
                    this.titleText.text = this.titleText.context.getString(R.string.result_Class_I)
                } else {
                    this.titleText.text = ""
                }
            }

            // Shown only when the type is garnoBex and no result has arrived yet. Once a result
            // exists, it hides again.
            if ((soundFileType === SoundFileType.garnoBex) && (recordResult == null)){
                this.garnoBexText.visibility = View.VISIBLE
            }else{
                this.garnoBexText.visibility = View.INVISIBLE
            }

            // The hint is the only result view shown for a result with a non-default errorFlag,
            // and it stays hidden for lung and bowel sounds.
            if (soundFileType === SoundFileType.lungSound || soundFileType === SoundFileType.bowelSound) {
                this.murmurHintText.visibility = View.INVISIBLE
            } else if (recordResult != null && recordResult.errorFlag !== AlgoErrorCode.defaultError) {
                this.murmurHintText.visibility = View.VISIBLE
            } else {
                this.murmurHintText.visibility = View.INVISIBLE
            }
            // Unlike the title, murmurText stays visible with a null result, showing empty text.
            // It hides only for lung or bowel sounds or for an error result.
            if (soundFileType === SoundFileType.lungSound || soundFileType === SoundFileType.bowelSound) {
                this.murmurText.visibility = View.INVISIBLE
            } else if (recordResult != null && recordResult.errorFlag !== AlgoErrorCode.defaultError) {
                this.murmurText.visibility = View.INVISIBLE
            } else {
                this.murmurText.visibility = View.VISIBLE
            }
            if (recordResult == null) {
                this.murmurText.text = ""
            } else {
                if (recordResult.murmur === Murmur.noMurmur) {
                    this.murmurText.text = this.murmurText.context.getString(R.string.result_No_murmur)
                } else if (recordResult.murmur === Murmur.innocentMurmur) {
                    this.murmurText.text = this.murmurText.context.getString(R.string.result_Likely_INNOCENT_Murmur)
                } else if (recordResult.murmur === Murmur.pathologicMurmur) {
                    this.murmurText.text = this.murmurText.context.getString(R.string.result_Likely_PATHOLOGIC_Murmur)
                } else {
                    this.murmurText.text = ""
                }
            }

            // The hidden branches also clear the text, so no earlier count is left behind in the
            // view.
            if (soundFileType === SoundFileType.lungSound || soundFileType === SoundFileType.bowelSound) {
                this.beatsText.visibility = View.INVISIBLE
                this.beatsText.text = ""
            } else if (recordResult != null && recordResult.errorFlag !== AlgoErrorCode.defaultError) {
                this.beatsText.visibility = View.INVISIBLE
                this.beatsText.text = ""
            } else if (recordResult != null) {
                this.beatsText.visibility = View.VISIBLE
                // beatsClassified is truncated to an Int before it fills the resource placeholder;
                // for example, 41.9 becomes 41.
                val string = this.beatsText.context.getString(R.string.result_number_of_classified_beats, recordResult.beatsClassified.toInt())
                this.beatsText.text = String.format(string)
            } else {
                this.beatsText.visibility = View.INVISIBLE
                this.beatsText.text = ""
            }

            val localProportionString: String
            if (soundFileType === SoundFileType.lungSound || soundFileType === SoundFileType.bowelSound) {
                this.proportionText.visibility = View.INVISIBLE
                this.proportionText.text = ""
            } else if (recordResult != null && recordResult.errorFlag !== AlgoErrorCode.defaultError) {
                this.proportionText.visibility = View.INVISIBLE
                this.proportionText.text = ""
            } else if (recordResult != null) {
                this.proportionText.visibility = View.VISIBLE
                // Each fraction is scaled to a percent and truncated: agreement 0.857, lower 0.72
                // and upper 0.934 give 85, 72 and 93.
                val string0 = this.proportionText.context.getString(R.string.result_proportion_classified_x_Y_Z, (recordResult.proportionAgreement * 100).toInt(), (recordResult.proportionLower * 100).toInt(), (recordResult.proportionUpper * 100).toInt())
                // The class label uses the same murmur mapping as the title. For an unmapped
                // murmur the label is empty, so the text begins with the separating space.
                localProportionString = if (recordResult.murmur === Murmur.noMurmur) {
                    this.proportionText.context.getString(R.string.result_proportion_classified_as_class_III)
                } else if (recordResult.murmur === Murmur.innocentMurmur) {
                    this.proportionText.context.getString(R.string.result_proportion_classified_as_class_III)
                } else if (recordResult.murmur === Murmur.pathologicMurmur) {
                    this.proportionText.context.getString(R.string.result_proportion_classified_as_class_I)
                } else {
                    ""
                }
                this.proportionText.text = "$localProportionString $string0"
            } else {
                this.proportionText.visibility = View.INVISIBLE
                this.proportionText.text = ""
            }


            // Receives both values as read, including nulls, and is called only when the result or
            // sound type group is dirty.
            BindingAdapters.setResultData(this.resultDetailText, recordResult, soundFileType)
        }
        val dynamicReplace2 = (dirtyFlags and 0x1c4L) != 0L
        // Nothing happens until both the count and the index hold values, or when the adapter is
        // not a ResultAdapter.
        if (dynamicReplace2 && (recordCountCurrentRecordIndex != null && currentRecordIndex != null)) {
            val recyclerViewAdapter = this.recyclerView.adapter
            if ( recyclerViewAdapter is ResultAdapter) {
                // The old list is emptied and notified first, so a negative count leaves the
                // adapter empty. A count of 3 with index 1 instead gives items [0, 0, 0] with
                // position 1 selected.
                recyclerViewAdapter.items.clear()
                val wrapperAdapter: ResultAdapter = recyclerViewAdapter as ResultAdapter
                wrapperAdapter.notifyDataSetChanged()
                if (recordCountCurrentRecordIndex >= 0) {
                    wrapperAdapter.items = ArrayList(recordCountCurrentRecordIndex)
                    var i = 0
                    while (i < recordCountCurrentRecordIndex) {
                        wrapperAdapter.items.add(0)
                        i++
                    }
                    wrapperAdapter.selectedPosition = currentRecordIndex
                    wrapperAdapter.notifyDataSetChanged()
                }
                // Scrolls to the current index even when the count was negative and the list was
                // left empty.
                this.recyclerView.scrollToPosition(currentRecordIndex)
            }
        }


        // Gated by 0x1a0, which leaves out the recordResult bit 0x1, so a change to the result
        // alone leaves this label as it is. Any type other than lung or bowel, including null,
        // clears and hides it.
        if ((soundFileType === SoundFileType.lungSound)
                && (dirtyFlags and 0x1a0L) != 0L) {
            this.soundTypeText.visibility = View.VISIBLE
            this.soundTypeText.text = this.soundTypeText.context.getString(R.string.result_Lung_sound)
        } else if ((soundFileType === SoundFileType.bowelSound)
                && (dirtyFlags and 0x1a0L) != 0L) {
            this.soundTypeText.visibility = View.VISIBLE
            this.soundTypeText.text = this.soundTypeText.context.getString(R.string.result_Bowel_sound)
        } else if ((soundFileType !== SoundFileType.lungSound) && (soundFileType !== SoundFileType.bowelSound)
                && (dirtyFlags and 0x1a0L) != 0L) {
            this.soundTypeText.text = ""
            this.soundTypeText.visibility = View.INVISIBLE
        }

        // Only a full invalidation carries 0x100, so listeners are attached on the first pass from
        // init and again after any later invalidateAll.
        if ((dirtyFlags and 0x100L) != 0L) {
            this.secondButton.setOnClickListener(this.mcallback2)
            this.thirdButton.setOnClickListener(this.mcallback3)
            this.firstButton.setOnClickListener(this.mcallback4)
        }

        // A null name is passed as it is to BindingAdapters.setPatientName.
        if ((dirtyFlags and 0x182L) != 0L) {
            BindingAdapters.setPatientName(this.patientNameText, patientName)
        }
        if ((dirtyFlags and 0x180L) != 0L) {
            // userMode is only assigned when the view model is non-null; without one the row
            // shows, as on the first pass after invalidateAll.
            if (userMode?.isOffline() == true) {
                this.userModeLayout.visibility = View.GONE
            } else {
                this.userModeLayout.visibility = View.VISIBLE
            }
        }
        if ((dirtyFlags and 0x190L) != 0L) {
            BindingAdapters.setRecordDescription(this.recordDescriptionText, recordDescription)
        }
        // A null bitmap leaves whatever image the view already had instead of clearing it.
        if ((dirtyFlags and 0x188L) != 0L) {
            if (waveformBitmap != null) {
                this.waveformImage.setImageBitmap(waveformBitmap)
            }
        }
    }

    /**
     * True while any bit is set, including the 0x100 left by invalidateAll before the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs. No work is lost, because every mask in executeBindings includes
     * 0x100 and so every block runs.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100.toLong()
        }
        super.requestRebind()
    }

    /**
     * Maps local field id n to bit 1 shl n; for example, id 4 (recordDescription) maps to 0x10.
     * Only fieldId 0 counts as a change and returns true. Other field ids, or an unknown local
     * field, set nothing and return false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
                return false
            }

            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Stores the model in mViewModel, which executeBindings reads back through viewModel. It then
     * sets bit 0x80 so every group rereads and re-registers against the new model, notifies
     * property 1 and asks for a rebind.
     */
    override fun setViewModel(viewModel: WaveformViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80
        }
        super.notifyPropertyChanged(1)
        super.requestRebind()
    }

    companion object {
        /**
         * Layout ids of views that carry no binding expression, mapped to their slots 17 to 24 in
         * the bindings array.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.resultContainer_RL, 17)
            sViewsWithIds.put(R.id.resultContainer_ll, 18)
            sViewsWithIds.put(R.id.classf_info_ll, 19)
            sViewsWithIds.put(R.id.result_rl, 20)
            sViewsWithIds.put(R.id.recording_info_ll, 21)
            sViewsWithIds.put(R.id.listview_ll, 22)
            sViewsWithIds.put(R.id.add_iv, 23)
            sViewsWithIds.put(R.id.bottom_ll, 24)
        }
    }

    /**
     * Runs after mDirtyFlags gets -1, so the invalidateAll at the end sets the flags to 0x100. The
     * callbacks must be created here, before the first executeBindings, because the 0x100 pass
     * attaches them to the buttons.
     */
    init {
        // Each bound view's tag is reset to null once the view is held in a field, and setRootTag
        // then tags the root with this binding.
        this.titleText.setTag(null)
        this.garnoBexText.setTag(null)
        this.murmurHintText.setTag(null)
        this.recyclerView.setTag(null)
        this.soundTypeText.setTag(null)
        this.mboundView0 = bindings[0] as RelativeLayout
        this.mboundView0.setTag(null)
        this.murmurText.setTag(null)
        this.secondButton.setTag(null)
        this.thirdButton.setTag(null)
        this.beatsText.setTag(null)
        this.patientNameText.setTag(null)
        this.proportionText.setTag(null)
        this.firstButton.setTag(null)
        this.resultDetailText.setTag(null)
        this.userModeLayout.setTag(null)
        this.recordDescriptionText.setTag(null)
        this.waveformImage.setTag(null)
        setRootTag(root)
        this.mcallback2 = ClickListener(this, 2)
        this.mcallback3 = ClickListener(this, 3)
        this.mcallback4 = ClickListener(this, 1)
        // Schedules the first full pass through requestRebind rather than binding immediately.
        invalidateAll()
    }
}
