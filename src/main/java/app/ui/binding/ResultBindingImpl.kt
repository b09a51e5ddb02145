/*
 * Binds a ReplayViewModel's LiveData values to the views of the result screen. Each of ten
 * LiveData sources owns one bit of mDirtyFlags, the view-model variable owns 0x400, and a full
 * invalidation owns 0x800. Change callbacks (onFieldChange, setViewModel, invalidateAll) only set
 * bits and request a rebind. executeBindings later takes and clears the bits under the lock,
 * re-reads and re-registers the dirty LiveData, then updates only the views whose mask overlaps
 * those bits. Clicks on three buttons come back through onItemClick with ids 1 to 3 and go on to
 * the view model.
 */
package app.ui.binding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BindingAdapters
import app.network2.LoadState
import app.replay.ReplayViewModel
import app.stethoscope.signal.SignalResult
import app.ui.click.ClickListener
import app.ui.waveform2.WaveformAdapter
import app.util.AppUtils
import com.solveza.connect.BR
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.AlgoErrorCode
import com.solveza.connect.data.enums.recording.Murmur
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.pojo.Result_POJO
import com.google.android.material.chip.Chip

class ResultBindingImpl : HomeBinding, ClickListener.Callback {
    /**
     * Progress bars from binding slots 15 and 9. The base class gets no reference to them, so they
     * are kept here for the load-state and filter visibility updates.
     */
    val mboundView15: ProgressBar
    val mboundView9: ProgressBar

    // OnPositionListener
    val mCallback6: View.OnClickListener

    // ReplayListener
    val mCallback7: View.OnClickListener

    // CloseListener
    val mCallback5: View.OnClickListener

    /**
     * Bits 0x1 to 0x200 follow localFieldId 0 to 9, 0x400 marks the view model and 0x800 a full
     * rebind. The value starts with every bit set, and the constructor's invalidateAll then
     * replaces it with 0x800.
     */
    var mDirtyFlags: Long = -1

    /**
     * Collects 29 views from the root, using sViewsWithIds to place id-matched views at slots 16
     * to 28, and hands the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds)
    ) {}

    /**
     * Passes 10 as the count of observed LiveData fields, matching localFieldId 0 to 9 in
     * onFieldChange, then casts each array slot to its view type. A slot holding another view type
     * throws ClassCastException here.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any>
    ) : super(bindingComponent, root, 10
        , bindings[7] as ImageView,
        bindings[28] as RelativeLayout,
        bindings[20] as RelativeLayout,
        bindings[27] as Chip,
        bindings[1] as TextView,
        bindings[3] as TextView,
        bindings[13] as ImageButton,
        bindings[25] as ConstraintLayout,
        bindings[26] as Chip,
        bindings[17] as LinearLayout,
        bindings[0] as RelativeLayout,
        bindings[21] as TextView,
        bindings[22] as TextView,
        bindings[14] as Button,
        bindings[2] as LinearLayout,
        bindings[24] as ImageButton,
        bindings[12] as ImageButton,
        bindings[11] as ConstraintLayout,
        bindings[18] as RelativeLayout,
        bindings[5] as FrameLayout,
        bindings[16] as LinearLayout,
        bindings[23] as LinearLayout,
        bindings[4] as TextView,
        bindings[6] as RecyclerView,
        bindings[8] as TextView,
        bindings[10] as TextView,
        bindings[19] as RelativeLayout
    ) {
        // Tags are cleared on each bound view before setRootTag marks the root with this binding.
        iconView.setTag(null)
        mboundView15 =
            bindings[15] as ProgressBar
        mboundView15.setTag(null)
        mboundView9 =
            bindings[9] as ProgressBar
        mboundView9.setTag(null)
        subtitleText.setTag(null)
        emptyText.setTag(null)
        menuButton.setTag(null)
        firstChip.setTag(null)
        actionButton.setTag(null)
        footerLayout.setTag(null)
        addButton.setTag(null)
        contentLayout.setTag(null)
        containerLayout.setTag(null)
        statusText.setTag(null)
        recyclerView.setTag(null)
        bottomLayout.setTag(null)
        titleText.setTag(null)
        setRootTag(root)
        // listeners
        mCallback6 = ClickListener(this, 1)
        mCallback7 = ClickListener(this, 2)
        mCallback5 = ClickListener(this, 3)
        // Queues the first full pass, so the listeners and all views are bound even before a view
        // model is set.
        invalidateAll()
    }

    /**
     * Replaces the flags with 0x800 rather than ORing it in. Every mask in executeBindings
     * includes 0x800, so the next pass refreshes every view and attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2048 }
        requestRebind()
    }

    /**
     * Any nonzero bit counts as pending, including a lone 0x800.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Only BR.viewModel is accepted. Other ids return false and change nothing. A non-null value
     * that is not a ReplayViewModel fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as ReplayViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Marks 0x400, which every LiveData mask includes, so the next pass re-reads and re-registers
     * all ten sources of the new model. Click listeners are not reattached, because they need
     * 0x800.
     */
    override fun setViewModel(ViewModel: ReplayViewModel?) {
        mViewModel = ViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400 }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Called for an observed source by its localFieldId, which is the first argument passed to
     * updateLiveDataRegistration. Unknown ids return false and mark nothing.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelRecordingName(`object`, fieldId)
            1 -> return onChangeViewModelIsPlaying(`object`, fieldId)
            2 -> return onChangeViewModelResultDisplay(`object`, fieldId)
            3 -> return onChangeViewModelResultSignal(`object`, fieldId)
            4 -> return onChangeViewModelResultText(`object`, fieldId)
            5 -> return onChangeViewModelIsFiltered(`object`, fieldId)
            6 -> return onChangeViewModelOnballSpecMode(`object`, fieldId)
            7 -> return onChangeViewModelLoadState(`object`, fieldId)
            8 -> return onChangeViewModelFileType(`object`, fieldId)
            9 -> return onChangeViewModelResultInformativeText(`object`, fieldId)
        }
        return false
    }

    /**
     * Each handler below keeps the same rule: only BR._all marks its bit, starting at 0x1 here and
     * doubling up to 0x200 for ResultInformativeText. Returning true reports that the change was
     * taken and a rebind is due.
     */
    private fun onChangeViewModelRecordingName(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        return true
    }

    private fun onChangeViewModelIsPlaying(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        return true
    }

    private fun onChangeViewModelResultDisplay(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        return true
    }

    private fun onChangeViewModelResultSignal(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        return true
    }

    private fun onChangeViewModelResultText(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        return true
    }

    private fun onChangeViewModelIsFiltered(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20
        }
        return true
    }

    private fun onChangeViewModelOnballSpecMode(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40
        }
        return true
    }

    private fun onChangeViewModelLoadState(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80
        }
        return true
    }

    private fun onChangeViewModelFileType(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100
        }
        return true
    }

    private fun onChangeViewModelResultInformativeText(ViewModelObj: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200
        }
        return true
    }

    /**
     * Reads mViewModel at click time, so a model set after binding is used, and a null model makes
     * the click do nothing.
     */
    override fun onItemClick(sourceViewId: Int, item: View?) {
        var ViewModelObj: ReplayViewModel? = null
        when (sourceViewId) {
            1 -> {
                ViewModelObj = mViewModel
                if (ViewModelObj != null) {
                    ViewModelObj.positionEvent.value = ViewModelObj.recordingIndex
                }
            }
            2 -> {
                ViewModelObj = mViewModel
                ViewModelObj?.startPlayback()
            }
            3 -> {
                ViewModelObj = mViewModel
                ViewModelObj?.cancelOrClose()
            }
        }
    }

    /**
     * Snapshots and zeroes the flags under the lock. A change that arrives during this pass sets
     * fresh bits and leads to another pass instead of being lost.
     */
    override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var viewModelRecordingName: String? = null
        var viewModelIsPlaying: Boolean? = null
        var viewModelResultDisplay: Result_POJO? = null
        var viewModelFileType: SoundFileType? = null
        var viewModelResultSignal: SignalResult? = null
        var viewModelOnballSpecMode: Boolean? = null
        var viewModelResultText: String? = null
        var viewModelIsFilteredFilterVisibility = 0
        var viewModelIsFilteredProgressVisibility = 0
        var viewModelLoadState: LoadState? = null
        var viewModelResultInformativeText: String? = null
        // LiveData is read only when some known bit is set. Each block re-registers its source by
        // localFieldId, so swapping the model moves the observers to the new model's LiveData. A
        // null model registers null and leaves the value null.
        if (mDirtyFlags and 0xFFFL != 0L) {
            if (mDirtyFlags and 0xC01L != 0L) {
                var viewModelRecordingNameLiveData: LiveData<String>? = null
                if (viewModel != null) {
                    viewModelRecordingNameLiveData = viewModel.recordingName
                }
                updateLiveDataRegistration(0, viewModelRecordingNameLiveData)
                if (viewModelRecordingNameLiveData != null) {
                    viewModelRecordingName = viewModelRecordingNameLiveData.value
                }
            }
            if (mDirtyFlags and 0xC02L != 0L) {
                var viewModelIsPlayingLiveData: LiveData<Boolean>? = null
                if (viewModel != null) {
                    viewModelIsPlayingLiveData = viewModel.isPlaying
                }
                updateLiveDataRegistration(1, viewModelIsPlayingLiveData)
                if (viewModelIsPlayingLiveData != null) {
                    viewModelIsPlaying = viewModelIsPlayingLiveData.value
                }
            }
            // Result display and file type share one mask because the subtitle and footer depend
            // on both. A change to either (0x4 or 0x100) re-reads both.
            if (mDirtyFlags and 0xD04L != 0L) {
                var viewModelResultDisplayLiveData: LiveData<Result_POJO>? = null
                var viewModelFileTypeLiveData: LiveData<SoundFileType>? = null
                if (viewModel != null) {
                    viewModelResultDisplayLiveData = viewModel.resultDisplay
                    viewModelFileTypeLiveData = viewModel.fileType
                }
                updateLiveDataRegistration(2, viewModelResultDisplayLiveData)
                updateLiveDataRegistration(8, viewModelFileTypeLiveData)
                if (viewModelResultDisplayLiveData != null) {
                    viewModelResultDisplay = viewModelResultDisplayLiveData.value
                }
                if (viewModelFileTypeLiveData != null) {
                    viewModelFileType = viewModelFileTypeLiveData.value
                }
            }
            // Signal and spec mode are read together because the scale bitmap and the waveform
            // adapter both use them.
            if (mDirtyFlags and 0xC48L != 0L) {
                var viewModelResultSignalLiveData: LiveData<SignalResult>? = null
                var viewModelOnballSpecModeLiveData: LiveData<Boolean>? = null
                if (viewModel != null) {
                    viewModelResultSignalLiveData = viewModel.resultSignal
                    viewModelOnballSpecModeLiveData = viewModel.onballSpecMode
                }
                updateLiveDataRegistration(3, viewModelResultSignalLiveData)
                updateLiveDataRegistration(6, viewModelOnballSpecModeLiveData)
                if (viewModelResultSignalLiveData != null) {
                    viewModelResultSignal = viewModelResultSignalLiveData.value
                }
                if (viewModelOnballSpecModeLiveData != null) {
                    viewModelOnballSpecMode = viewModelOnballSpecModeLiveData.value
                }
            }
            if (mDirtyFlags and 0xC10L != 0L) {
                var viewModelResultTextLiveData: LiveData<String>? = null
                if (viewModel != null) {
                    viewModelResultTextLiveData = viewModel.resultText
                }
                updateLiveDataRegistration(4, viewModelResultTextLiveData)
                if (viewModelResultTextLiveData != null) {
                    viewModelResultText = viewModelResultTextLiveData.value
                }
            }
            val dirtyIsFiltered = mDirtyFlags and 0xC20L
            if (dirtyIsFiltered != 0L) {
                var viewModelIsFilteredLiveData: LiveData<Boolean>? = null
                if (viewModel != null) {
                    viewModelIsFilteredLiveData = viewModel.isFiltered
                }
                updateLiveDataRegistration(5, viewModelIsFilteredLiveData)
                // safeUnbox turns a missing or null value into false. An unset filter state
                // therefore shows the container and hides the progress bar.
                val viewModelIsFiltered = ViewDataBinding.safeUnbox(
                    if (viewModelIsFilteredLiveData != null) viewModelIsFilteredLiveData.value else null
                )
                if (dirtyIsFiltered != 0L) {
                    if (viewModelIsFiltered) {
                        mDirtyFlags = mDirtyFlags or 0x2000L or 0x8000L
                    } else {
                        mDirtyFlags = mDirtyFlags or 0x1000L or 0x4000L
                    }
                }
                viewModelIsFilteredFilterVisibility = if (viewModelIsFiltered) View.INVISIBLE else View.VISIBLE
                viewModelIsFilteredProgressVisibility = if (viewModelIsFiltered) View.VISIBLE else View.GONE
            }
            if (mDirtyFlags and 0xC80L != 0L) {
                var viewModelLoadStateLiveData: LiveData<LoadState>? = null
                if (viewModel != null) {
                    viewModelLoadStateLiveData = viewModel.loadState
                }
                updateLiveDataRegistration(7, viewModelLoadStateLiveData)
                if (viewModelLoadStateLiveData != null) {
                    viewModelLoadState = viewModelLoadStateLiveData.value
                }
            }
            if (mDirtyFlags and 0xE00L != 0L) {
                var viewModelResultInformativeTextLiveData: LiveData<String>? = null
                if (viewModel != null) {
                    viewModelResultInformativeTextLiveData = viewModel.resultInformativeText
                }
                updateLiveDataRegistration(9, viewModelResultInformativeTextLiveData)
                if (viewModelResultInformativeTextLiveData != null) {
                    viewModelResultInformativeText = viewModelResultInformativeTextLiveData.value
                }
            }
        }
        if (mDirtyFlags and 0xC48L != 0L) {
            // Tick marks of the signal scale, drawn into a 50 px wide bitmap; shown only in spec mode
            val specModeOn = viewModelOnballSpecMode ?: false
            // The icon is hidden first and shown again only when a bitmap was built and spec mode
            // is on. A null signal, an empty idxs0 or a parent not yet laid out (height 0) leaves
            // it hidden. The parent must be a View or the cast throws.
            iconView.visibility = View.INVISIBLE
            if (viewModelResultSignal != null) {
                val parentHeight = (iconView.parent as View).height
                val spectrogram = viewModelResultSignal.idxs0
                var scaleBitmap: Bitmap? = null
                if (spectrogram != null && spectrogram.isNotEmpty() && parentHeight != 0) {
                    val tickCount = 4f
                    val scaleHeight = parentHeight * 3.0f / 4.0f
                    val bitmapHeight = scaleHeight.toInt()
                    val bitmap = Bitmap.createBitmap(50, bitmapHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    val paint = Paint()
                    paint.color = Color.WHITE
                    paint.strokeWidth = 5f
                    // Example: a parent height of 400 and an idxs0 size of 4 give scaleHeight 300,
                    // a margin of 300/6 = 50, a tickStep of (300 − 100)/4 = 50 and a start of 250.
                    // The loop runs ticks 0 to 4 but draws only ticks 1 to 3, at y 200, 150 and
                    // 100, each from x 10 to 25.
                    val tickStep = (scaleHeight - scaleHeight / (spectrogram.size + 2) * 2) / tickCount
                    var tickY = bitmapHeight - scaleHeight / (spectrogram.size + 2) * 1
                    var tick = 0
                    while (tick.toFloat() <= tickCount) {
                        if (tick > 0 && tick.toFloat() < tickCount) {
                            canvas.drawLine(10f, tickY, 25f, tickY, paint)
                        }
                        tick++
                        tickY -= tickStep
                    }
                    scaleBitmap = bitmap
                }
                if (scaleBitmap != null) {
                    iconView.setImageBitmap(scaleBitmap)
                    if (specModeOn) {
                        iconView.visibility = View.VISIBLE
                    }
                }
            }
            // Each item gets a thirtieth of the list width, so 900 px gives 30 px, plus the full
            // list height. Both are 0 before layout. Lists missing from the signal become empty
            // ones.
            if (viewModelResultSignal != null && recyclerView.adapter is WaveformAdapter) {
                val itemWidth = recyclerView.width / 30.0
                val adapter = recyclerView.adapter as WaveformAdapter
                adapter.bitmapWidth = itemWidth.toInt()
                adapter.bitmapHeight = recyclerView.height
                adapter.waveforms = viewModelResultSignal.oneFrames ?: ArrayList()
                adapter.spectrograms = viewModelResultSignal.chains ?: ArrayList()
                adapter.minDb = viewModelResultSignal.timeEnd
                adapter.maxDb = viewModelResultSignal.timeStart
                adapter.xValues = viewModelResultSignal.i1s
                adapter.yValues = viewModelResultSignal.i2s
                adapter.spacing = 1.5f
                adapter.setMode(viewModelOnballSpecMode ?: false, true)
            }
            // setMode runs here even without a signal, so a spec-mode change alone still reaches
            // the adapter. When a signal is present it is called twice.
            if (recyclerView.adapter is WaveformAdapter) {
                (recyclerView.adapter as WaveformAdapter).setMode(viewModelOnballSpecMode ?: false, true)
            }
        }
        // Only LoadState.LOADING shows progress bar slot 15 and hides the content. Null or any
        // other state does the opposite.
        if (mDirtyFlags and 0xC80L != 0L) {
            if (viewModelLoadState != null && viewModelLoadState == LoadState.LOADING) {
                mboundView15.visibility = View.VISIBLE
            } else {
                mboundView15.visibility = View.GONE
            }
            if (viewModelLoadState != null && viewModelLoadState == LoadState.LOADING) {
                contentLayout.visibility = View.INVISIBLE
            } else {
                contentLayout.visibility = View.VISIBLE
            }
        }
        // Applies the two visibilities worked out above. Their 0 defaults are never applied on
        // their own, because this mask is the same one that computes them.
        if (mDirtyFlags and 0xC20L != 0L) {
            mboundView9.setVisibility(viewModelIsFilteredProgressVisibility)
            containerLayout.setVisibility(viewModelIsFilteredFilterVisibility)
        }
        // The checks run in order and the first match wins. Bowel and lung ignore the result.
        // garnoBex with no result gets the heart label, and garnoBex with any errorFlag other than
        // defaultError gets the quality message. Only then is the murmur read, for any file type.
        // For example, a null fileType with innocentMurmur shows the innocent text, and a null
        // result with an unmatched type clears the text.
        if (mDirtyFlags and 0xD04L != 0L) {
            if (viewModelFileType == SoundFileType.bowelSound) {
                AppUtils.setTextFromResource(subtitleText, R.string.result_Bowel_sound_one_line)
            } else if (viewModelFileType == SoundFileType.lungSound) {
                AppUtils.setTextFromResource(subtitleText, R.string.result_Lung_sound_one_line)
            } else if (viewModelFileType == SoundFileType.garnoBex && viewModelResultDisplay == null) {
                AppUtils.setTextFromResource(subtitleText, R.string.result_Heart_sound_one_line)
            } else if (viewModelFileType == SoundFileType.garnoBex
                && viewModelResultDisplay?.errorFlag != AlgoErrorCode.defaultError) {
                AppUtils.setTextFromResource(subtitleText, R.string.result_Insufficient_signal_quality_one_line)
            } else if (viewModelResultDisplay?.murmur == Murmur.noMurmur) {
                AppUtils.setTextFromResource(subtitleText, R.string.result_No_murmur)
            } else if (viewModelResultDisplay?.murmur == Murmur.innocentMurmur) {
                AppUtils.setTextFromResource(subtitleText, R.string.result_Likely_INNOCENT_Murmur)
            } else if (viewModelResultDisplay?.murmur == Murmur.pathologicMurmur) {
                AppUtils.setTextFromResource(subtitleText, R.string.result_Likely_PATHOLOGIC_Murmur)
            } else {
                subtitleText.setText("")
            }
            // The footer gets the same two values whichever subtitle branch was taken.
            BindingAdapters.bindResultInfo(footerLayout, viewModelResultDisplay, viewModelFileType)
        }
        if (mDirtyFlags and 0xC10L != 0L) {
            BindingAdapters.bindText(emptyText, viewModelResultText)
        }
        // Listeners are attached only on a full invalidation. The callbacks read mViewModel at
        // click time, so they need no rebinding when the model changes.
        if (mDirtyFlags and 0x800L != 0L) {
            menuButton.setOnClickListener(mCallback7)
            actionButton.setOnClickListener(mCallback5)
            addButton.setOnClickListener(mCallback6)
        }
        // Only an explicit true shows the pause icon; false or null shows play.
        if (mDirtyFlags and 0xC02L != 0L) {
            if (viewModelIsPlaying != null && viewModelIsPlaying == true) {
                menuButton.setImageDrawable(
                    AppCompatResources.getDrawable(menuButton.context, R.drawable.ic_pause)
                )
            } else {
                menuButton.setImageDrawable(
                    AppCompatResources.getDrawable(menuButton.context, R.drawable.ic_play)
                )
            }
        }
        if (mDirtyFlags and 0xE00L != 0L) {
            BindingAdapters.bindInformativeText(statusText, viewModelResultInformativeText)
        }
        // bottomLayout is shown only when spec mode is true, and null counts as off.
        if (mDirtyFlags and 0xC40L != 0L) {
            if (viewModelOnballSpecMode == true) {
                bottomLayout.visibility = View.VISIBLE
            } else {
                bottomLayout.visibility = View.GONE
            }
        }
        // The title follows recordingName and is refreshed only when bit 0x1, the model or a full
        // rebind is dirty.
        if (mDirtyFlags and 0xC01L != 0L) {
            BindingAdapters.bindText(titleText, viewModelRecordingName)
        }
    }

    /**
     * Maps view ids to binding array slots 16 to 28 for mapBindings. The constructor's casts
     * depend on these slot numbers; for example, R.id.bottom_ll at 28 becomes the RelativeLayout
     * passed second to the base class.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.resultContainer_ll, 16)
            sViewsWithIds.put(R.id.recording_info_ll, 17)
            sViewsWithIds.put(R.id.reply_sound_buttons_rl, 18)
            sViewsWithIds.put(R.id.top_triangle_rl, 19)
            sViewsWithIds.put(R.id.bottom_triangle_rl, 20)
            sViewsWithIds.put(R.id.replay_0_tv, 21)
            sViewsWithIds.put(R.id.replay_500_tv, 22)
            sViewsWithIds.put(R.id.signal_top_layer_ll, 23)
            sViewsWithIds.put(R.id.replay_delete_background_btn, 24)
            sViewsWithIds.put(R.id.play_CL, 25)
            sViewsWithIds.put(R.id.playback_Ch, 26)
            sViewsWithIds.put(R.id.filter_Ch, 27)
            sViewsWithIds.put(R.id.bottom_ll, 28)
        }
    }
}
