package app.databinding

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.network2.LoadState
import com.google.gson.Gson
import com.solveza.connect.R
import com.solveza.connect.data.enums.ApplicationReturnCode
import com.solveza.connect.data.enums.recording.AlgoErrorCode
import com.solveza.connect.data.enums.recording.Posture
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.pojo.ApplicationReturnCode_POJO
import com.solveza.connect.data.pojo.Result_POJO
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The app's own binding adapters (views driven by a LoadState, posture and sound-type pictures,
 * the result line), the signal helpers of the replay and waveform screens, and the toast / message
 * helpers. The text and checked adapters are the data binding library's (TextViewBindingAdapter,
 * CompoundButtonBindingAdapter).
 */
object BindingAdapters {

    // region | LoadState

    /** A progress view: shown while the operation is LOADING, gone otherwise (also for null). */
    @JvmStatic
    @BindingAdapter("loadingVisibility")
    fun setLoadingVisibility(view: View, state: LoadState?) {
        // Complement of contentVisibility: a progress view and its content bound to the same state
        // are never shown together.
        view.visibility = if (state == LoadState.LOADING) View.VISIBLE else View.GONE
    }

    /** The content a progress view stands in for: gone while LOADING, shown otherwise. */
    @JvmStatic
    @BindingAdapter("contentVisibility")
    fun setContentVisibility(view: View, state: LoadState?) {
        // A null state counts as not loading, so the content is shown before any load starts.
        view.visibility = if (state == LoadState.LOADING) View.GONE else View.VISIBLE
    }

    /** Content that an error row replaces: gone on ERROR, shown otherwise. */
    @JvmStatic
    @BindingAdapter("scrollErrorState")
    fun setScrollErrorState(view: View, state: LoadState?) {
        // Complement of errorLayout: an error row and the content it replaces are never shown
        // together.
        view.visibility = if (state == LoadState.ERROR) View.GONE else View.VISIBLE
    }

    /** An error layout (message and retry): shown on ERROR, gone otherwise. */
    @JvmStatic
    @BindingAdapter("errorLayout")
    fun bindErrorLayout(view: View, state: LoadState?) {
        view.visibility = if (state == LoadState.ERROR) View.VISIBLE else View.GONE
    }

    // endregion

    // region | Recording screens

    /** A supine card: filled while supine is the chosen posture, outlined otherwise. */
    @JvmStatic
    @BindingAdapter("supineImage")
    fun setSupineImage(view: ImageView, posture: Posture?) {
        // A null posture shows the outlined card, as does any posture other than supine.
        view.setImageResource(if (posture == Posture.supine) R.drawable.supine_filled_1 else R.drawable.supine_outline_1)
    }

    /** A sitting card: filled while sitting is the chosen posture, outlined otherwise. */
    @JvmStatic
    @BindingAdapter("sittingImage")
    fun setSittingImage(view: ImageView, posture: Posture?) {
        view.setImageResource(if (posture == Posture.sitting) R.drawable.sitting_filled else R.drawable.sitting_outline)
    }

    /** A bowel-sound view of the location screen: shown only while recording a bowel sound. */
    @JvmStatic
    @BindingAdapter("soundTypeTint")
    fun setSoundTypeTint(view: View, type: SoundFileType?) {
        // Only one of the three location-screen views is visible for a given type; a null type
        // hides all three.
        view.visibility = if (type == SoundFileType.bowelSound) View.VISIBLE else View.GONE
    }

    /** A heart-sound view of the location screen: shown only while recording a heart sound. */
    @JvmStatic
    @BindingAdapter("soundTypeAlpha")
    fun setSoundTypeAlpha(view: View, type: SoundFileType?) {
        view.visibility = if (type == SoundFileType.garnoBex) View.VISIBLE else View.GONE
    }

    /** A lung-sound view of the location screen: shown only while recording a lung sound. */
    @JvmStatic
    @BindingAdapter("soundTypeEnabled")
    fun setSoundTypeEnabled(view: View, type: SoundFileType?) {
        view.visibility = if (type == SoundFileType.lungSound) View.VISIBLE else View.GONE
    }

    /**
     * The result's detail line: the heart rate of a heart sound whose analysis succeeded, empty
     * for lung and bowel sounds, for no result and for a failed analysis.
     */
    @JvmStatic
    @BindingAdapter("resultData", "soundFileType")
    fun setResultData(view: TextView, result: Result_POJO?, type: SoundFileType?) {
        // A zero or negative heart rate shows nothing even when errorFlag is the default. A rate
        // of 72.5 rounds to "73 bpm".
        view.text = if (type == SoundFileType.garnoBex && result != null
            && result.errorFlag == AlgoErrorCode.defaultError && result.heartRate > 0
        ) {
            "${result.heartRate.roundToInt()} bpm"
        } else {
            ""
        }
    }

    // endregion

    // region | Signal helpers

    /** A signal reduced to a lower rate: its samples (-1..1) and its sampling rate (count, Hz). */
    class SampledSignal(@JvmField val samples: DoubleArray, @JvmField val count: Int)

    /**
     * Reduces 16-bit samples taken at samplingFrequency by factor (each output is the mean of
     * factor inputs, which low-passes before the decimation), scaled to -1..1.
     */
    @JvmStatic
    fun toSignal(samples: ShortArray, samplingFrequency: Int, factor: Int): SampledSignal {
        /**
         * A factor of zero or less is treated as 1, which keeps the rate and avoids dividing by
         * zero.
         */
        val step = max(1, factor)
        /**
         * Trailing samples that do not fill a whole group are dropped: 1005 samples with factor 4
         * give 251 outputs, and the last sample is lost.
         */
        val out = DoubleArray(samples.size / step)
        for (i in out.indices) {
            var sum = 0.0
            for (j in 0 until step) sum += samples[i * step + j]
            // Dividing by 32768 maps -32768 to exactly -1 and 32767 to just under 1.
            out[i] = sum / step / 32768.0
        }
        /**
         * The rate uses integer division, as the sample count does: 8000 Hz with factor 3 gives
         * 2666 Hz.
         */
        return SampledSignal(out, samplingFrequency / step)
    }

    /**
     * Power spectrogram in dB of a signal sampled at count Hz: Hann windows of 64 ms (a power of
     * two of samples) every 10 ms. matrix[f][t]: row f is frequency bin f (0 = lowest, up to half
     * the rate), column t the window starting at t * 10 ms. Empty when the signal is shorter
     * than one window.
     */
    @JvmStatic
    fun toMatrix(samples: DoubleArray, count: Int): Array<DoubleArray> {
        var n = 1
        // n is the smallest power of two covering 64 ms: 256 samples at 4000 Hz, 4096 at 44100 Hz.
        while (n < count * 0.064) n *= 2
        // The hop is 10 ms rounded to whole samples and at least one sample: 40 at 4000 Hz, 110 at
        // 11025 Hz.
        val hop = max(1, (count / 100.0).roundToInt())
        if (samples.size < n) return Array(0) { DoubleArray(0) }
        // Only windows lying wholly inside the signal count: 4000 samples with n 256 and hop 40
        // give (3744 / 40) + 1 = 94 columns.
        val columns = (samples.size - n) / hop + 1
        // This is the periodic Hann window, since the divisor is n rather than n - 1.
        val window = DoubleArray(n) { 0.5 - 0.5 * cos(2 * PI * it / n) }
        // Only the n / 2 bins below half the rate are kept, because a real signal's upper half
        // mirrors them. At 4000 Hz with n 256, each bin is about 15.6 Hz wide.
        val matrix = Array(n / 2) { DoubleArray(columns) }
        val re = DoubleArray(n)
        val im = DoubleArray(n)
        for (t in 0 until columns) {
            for (k in 0 until n) {
                re[k] = samples[t * hop + k] * window[k]
                // The imaginary part is reset for every column because fft overwrites both arrays
                // in place.
                im[k] = 0.0
            }
            fft(re, im)
            for (f in 0 until n / 2) {
                // The 1e-12 floor keeps log10 finite for a silent window, which bottoms out at
                // -120 dB.
                matrix[f][t] = 10 * log10(re[f] * re[f] + im[f] * im[f] + 1e-12)
            }
        }
        return matrix
    }

    /** In-place radix-2 FFT; the length must be a power of two. */
    private fun fft(re: DoubleArray, im: DoubleArray) {
        val n = re.size
        var j = 0
        // This is the bit-reversal permutation: j follows the bit-reversed value of i, incremented
        // from the top bit with carries downward.
        for (i in 1 until n) {
            var bit = n shr 1
            while (j and bit != 0) {
                j = j xor bit
                bit = bit shr 1
            }
            j = j xor bit
            // Swapping only when i < j exchanges each pair once; a second swap would undo the
            // first.
            if (i < j) {
                var tmp = re[i]; re[i] = re[j]; re[j] = tmp
                tmp = im[i]; im[i] = im[j]; im[j] = tmp
            }
        }
        // Butterfly stages run over block sizes 2, 4, ... n, each merging two half-size transforms
        // with the twiddle e^(-2πik/len).
        var len = 2
        while (len <= n) {
            val angle = -2 * PI / len
            for (start in 0 until n step len) {
                for (k in 0 until len / 2) {
                    val wr = cos(angle * k)
                    val wi = sin(angle * k)
                    val a = start + k
                    val b = a + len / 2
                    val xr = re[b] * wr - im[b] * wi
                    val xi = re[b] * wi + im[b] * wr
                    // b is written from the old a before a is updated; reversing these lines would
                    // corrupt the butterfly.
                    re[b] = re[a] - xr
                    im[b] = im[a] - xi
                    re[a] += xr
                    im[a] += xi
                }
            }
            len *= 2
        }
    }

    /** 16-bit samples as doubles in -1..1 (sample / 32768). */
    @JvmStatic
    fun toDoubleArray(samples: ShortArray): DoubleArray = DoubleArray(samples.size) { samples[it] / 32768.0 }

    /** Scales signal in place so that its largest magnitude is 1 (an all-zero signal is kept). */
    @JvmStatic
    fun normalize(signal: DoubleArray) {
        var peak = 0.0
        for (v in signal) peak = max(peak, abs(v))
        // This also returns for an empty signal, where the peak stays 0; dividing by a zero peak
        // would give NaN.
        if (peak == 0.0) return
        for (i in signal.indices) signal[i] /= peak
    }

    /** Subtracts the signal's mean in place. */
    @JvmStatic
    fun removeMean(signal: DoubleArray) {
        // average() of an empty array is NaN, so an empty signal returns before it is used.
        if (signal.isEmpty()) return
        val mean = signal.average()
        for (i in signal.indices) signal[i] -= mean
    }

    /** Samples in -1..1 as little-endian 16-bit PCM (sample * 32768, rounded and clamped). */
    @JvmStatic
    fun toPcmBytes(signal: DoubleArray): ByteArray {
        val bytes = ByteArray(signal.size * 2)
        for (i in signal.indices) {
            // rint rounds halves to even. 1.0 scales to 32768 and is clamped to 32767, while -1.0
            // stays -32768.
            val v = min(32767.0, max(-32768.0, Math.rint(signal[i] * 32768.0))).toInt()
            bytes[2 * i] = (v and 0xff).toByte()
            // The shift is arithmetic, but the mask keeps only the high byte: -1 becomes ff ff.
            bytes[2 * i + 1] = (v shr 8 and 0xff).toByte()
        }
        return bytes
    }

    /** Little-endian 16-bit PCM from offset on, as samples. */
    @JvmStatic
    fun toShortArray(bytes: ByteArray, offset: Int): ShortArray {
        // An odd trailing byte is ignored, and an offset at or past the end gives an empty array:
        // 11 bytes from offset 2 give 4 samples.
        val samples = ShortArray(max(0, (bytes.size - offset) / 2))
        for (i in samples.indices) {
            // The low byte is masked so its sign bit does not spread. The high byte stays signed
            // and carries the sample's sign: ff ff reads as -1.
            val lo = bytes[offset + 2 * i].toInt() and 0xff
            val hi = bytes[offset + 2 * i + 1].toInt()
            samples[i] = (hi shl 8 or lo).toShort()
        }
        return samples
    }

    /** A sample value rounded and clamped to the 16-bit range. */
    @JvmStatic
    fun floatToShort(value: Float): Short =
        min(32767f, max(-32768f, Math.rint(value.toDouble()).toFloat())).toInt().toShort()

    /**
     * The y pixel of a waveform sample (16-bit scale) in a view displayHeight tall: 0 on the
     * centre line, full scale at the top edge, negative full scale at the bottom edge.
     */
    @JvmStatic
    fun sampleToY(sample: Float, displayHeight: Int): Float {
        val half = displayHeight / 2f
        // At height 200, sample 16384 maps to y 50 and -32768 maps to 200. Values beyond the edges
        // are clamped into the view.
        return min(displayHeight.toFloat(), max(0f, half - sample / 32768f * half))
    }

    /**
     * The time scale behind one decisecond of waveform (h pixels tall): a line at the item's left
     * edge, the seconds colour at every tenth item, the deciseconds colour otherwise.
     */
    @JvmStatic
    fun drawWaveformBackground(position: Int, h: Int, canvas: Canvas, context: Context) {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        // Every tenth item marks a whole second, because each item spans a decisecond.
        if (position % 10 == 0) {
            paint.color = ContextCompat.getColor(context, R.color.time_scale_seconds)
            paint.strokeWidth = 2f
        } else {
            paint.color = ContextCompat.getColor(context, R.color.time_scale_deci)
            // A stroke width of 0 draws a hairline one pixel wide whatever the canvas scale.
            paint.strokeWidth = 0f
        }
        canvas.drawLine(0f, 0f, 0f, h.toFloat(), paint)
    }

    /** The spectrogram colour of value between min and max: dark blue, blue, cyan, yellow, red. */
    @JvmStatic
    fun toColor(value: Double, min: Double, max: Double): Int {
        // An empty or inverted range gives the first stop. Values outside min..max take the end
        // colours.
        val t = if (max > min) min(1.0, max(0.0, (value - min) / (max - min))) else 0.0
        val stops = intArrayOf(
            Color.rgb(0, 0, 64), Color.rgb(0, 0, 255), Color.rgb(0, 255, 255),
            Color.rgb(255, 255, 0), Color.rgb(255, 0, 0)
        )
        val scaled = t * (stops.size - 1)
        // i is capped at size - 2, so t = 1 blends the last pair with f = 1 instead of reading
        // past the end. For t = 0.6, scaled is 2.4, so i = 2 and f = 0.4, which gives rgb(102,
        // 255, 153) between cyan and yellow.
        val i = min(stops.size - 2, scaled.toInt())
        val f = scaled - i
        val a = stops[i]
        val b = stops[i + 1]
        return Color.rgb(
            (Color.red(a) + (Color.red(b) - Color.red(a)) * f).roundToInt(),
            (Color.green(a) + (Color.green(b) - Color.green(a)) * f).roundToInt(),
            (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f).roundToInt()
        )
    }

    /**
     * Draws one item of the waveform list into a width x height bitmap. The waveform holds y
     * pixels of a full-height item; belowSpectrogram draws it into the bottom quarter strip under
     * the spectrogram, so the values are scaled by a quarter. Points sit spacing pixels apart
     * (width / size when spacing is 0), joined to the neighbour items' points (prevSecondLast,
     * prevLast before, nextFirst, nextSecond after) so the line runs on across item edges. Each
     * step between two points follows the curve table xValues/yValues (fractions of the step's
     * width and of its rise); empty tables give straight lines.
     */
    @JvmStatic
    fun renderWaveform(
        belowSpectrogram: Boolean, waveform: FloatArray, position: Int, width: Int, height: Int,
        prevLast: Float, prevSecondLast: Float, nextFirst: Float, nextSecond: Float, context: Context,
        xValues: FloatArray?, yValues: FloatArray?, spacing: Float
    ): Bitmap {
        // createBitmap rejects a zero or negative size, so each side is at least one pixel.
        val bitmap = Bitmap.createBitmap(max(1, width), max(1, height), Bitmap.Config.ARGB_8888)
        if (waveform.isEmpty()) return bitmap
        val scale = if (belowSpectrogram) 0.25f else 1f
        val dx = if (spacing > 0f) spacing else width.toFloat() / waveform.size
        // There are two neighbour points on each side, so the curve at the item's edges bends as
        // it does across the join.
        val ys = FloatArray(waveform.size + 4)
        ys[0] = prevSecondLast
        ys[1] = prevLast
        for (i in waveform.indices) ys[i + 2] = waveform[i]
        ys[waveform.size + 2] = nextFirst
        ys[waveform.size + 3] = nextSecond
        // A null table counts as empty, and tables of unequal length use the shorter. The !! below
        // is therefore reached only when both tables exist.
        val steps = min(xValues?.size ?: 0, yValues?.size ?: 0)
        val path = Path()
        // point k sits at x = (k - 1.5) * dx: the item's own points at the centres of their slots
        path.moveTo(-1.5f * dx, ys[0] * scale)
        for (k in 1 until ys.size) {
            val x0 = (k - 2.5f) * dx
            val y0 = ys[k - 1] * scale
            val y1 = ys[k] * scale
            for (s in 0 until steps) {
                path.lineTo(x0 + dx * xValues!![s], y0 + (y1 - y0) * yValues!![s])
            }
            // Each step ends exactly on the next point whatever the table holds, so the curve
            // never drifts off the samples.
            path.lineTo(x0 + dx, y1)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, R.color.signal)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        Canvas(bitmap).drawPath(path, paint)
        return bitmap
    }

    // endregion

    // region | Server replies

    /**
     * The ApplicationReturnCode in the JSON error body of a failed reply ({"applicationReturnCode":
     * code}); defaultReturnCode when there is no body or it does not hold one. Reads the body.
     */
    @JvmStatic
    fun parseReturnCode(response: retrofit2.Response<*>?): ApplicationReturnCode {
        // No response or no error body gives the default without any parsing.
        val body = response?.errorBody() ?: return ApplicationReturnCode.defaultReturnCode
        return try {
            // string() consumes the body, so it cannot be read again afterwards. An empty body
            // makes fromJson return null, and malformed JSON throws; both fall back to the
            // default.
            Gson().fromJson(body.string(), ApplicationReturnCode_POJO::class.java)?.applicationReturnCode
                ?: ApplicationReturnCode.defaultReturnCode
        } catch (e: Exception) {
            ApplicationReturnCode.defaultReturnCode
        }
    }

    // endregion

    // region | Messages

    /** A short toast; nothing for a null message or context. Any thread. */
    @JvmStatic
    fun showToast(message: String?, context: Context?) {
        if (message == null || context == null) return
        onMainThread { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    /** A long toast; nothing for a null message or context. Any thread. */
    @JvmStatic
    fun showMessage(message: String?, context: Context?) {
        if (message == null || context == null) return
        onMainThread { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
    }

    /**
     * An error (text with its code, such as "...E204") in an alert dialog with an OK button over
     * a running activity; as a long toast from any other context. Any thread.
     */
    @JvmStatic
    fun showErrorDialog(message: String?, context: Context?) {
        if (message == null || context == null) return
        onMainThread {
            // A finishing activity gets the toast instead, because its window is going away and
            // cannot hold a new dialog.
            if (context is Activity && !context.isFinishing) {
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onMainThread(action: () -> Unit) {
        // On the main thread the action runs at once; from any other thread it is posted, because
        // toasts and dialogs must be built on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }

    // endregion

    // region | Other names the bindings call these adapters by

    @JvmStatic fun setLoadState(view: View, state: LoadState?) = setLoadingVisibility(view, state)
    @JvmStatic fun setProgressVisibility(view: View, state: LoadState?) = setLoadingVisibility(view, state)
    @JvmStatic fun bindProgressBar(view: View, state: LoadState?) = setLoadingVisibility(view, state)
    @JvmStatic fun bindLoadingState(view: View, state: LoadState?) = setLoadingVisibility(view, state)
    @JvmStatic fun setScrollVisibility(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun setAccountContainerVisibility(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun setScrollLoadState(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun setScrollLoadingState(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun setAddPatientState(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun setPutPatientState(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun setTimeState(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun bindAddPatientState(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun bindPutPatientState(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun bindTimeState(view: View, state: LoadState?) = setContentVisibility(view, state)
    @JvmStatic fun bindResultInfo(view: TextView, result: Result_POJO?, type: SoundFileType?) = setResultData(view, result, type)

    // the data binding library's text and checked adapters
    @JvmStatic fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
    // the summary hands HTML (<b>, <br>): shown rendered, as setRecordDescription does
    @JvmStatic fun bindText(view: TextView, text: CharSequence?) = setRecordDescription(view, text)
    @JvmStatic fun setTextValue(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
    @JvmStatic fun setTextIfChanged(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
    @JvmStatic fun bindInformativeText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
    @JvmStatic fun setPatientName(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
    /**
     * A null text stays null and clears the view; any other text is parsed as HTML before it is
     * set.
     */
    @JvmStatic fun setRecordDescription(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text?.let { android.text.Html.fromHtml(it.toString(), android.text.Html.FROM_HTML_MODE_LEGACY) })
    @JvmStatic fun getTextString(view: TextView): String = TextViewBindingAdapter.getTextString(view)
    @JvmStatic fun getText(view: TextView): String = TextViewBindingAdapter.getTextString(view)
    @JvmStatic fun getTextValue(view: TextView): String = TextViewBindingAdapter.getTextString(view)
    @JvmStatic fun setTextWatcher(
        view: TextView, before: TextViewBindingAdapter.BeforeTextChanged?, on: TextViewBindingAdapter.OnTextChanged?,
        after: TextViewBindingAdapter.AfterTextChanged?, textAttrChanged: InverseBindingListener?
    ) = TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged)
    @JvmStatic fun bindTextWatcher(
        view: TextView, before: TextViewBindingAdapter.BeforeTextChanged?, on: TextViewBindingAdapter.OnTextChanged?,
        after: TextViewBindingAdapter.AfterTextChanged?, textAttrChanged: InverseBindingListener?
    ) = TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged)
    @JvmStatic fun bindTextAttrChanged(
        view: TextView, before: TextViewBindingAdapter.BeforeTextChanged?, on: TextViewBindingAdapter.OnTextChanged?,
        after: TextViewBindingAdapter.AfterTextChanged?, textAttrChanged: InverseBindingListener?
    ) = TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged)
    @JvmStatic fun setChecked(view: CompoundButton, checked: Boolean) = CompoundButtonBindingAdapter.setChecked(view, checked)
    @JvmStatic fun bindChecked(view: CompoundButton, checked: Boolean) = CompoundButtonBindingAdapter.setChecked(view, checked)
    @JvmStatic fun setListeners(
        view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChange: InverseBindingListener?
    ) = CompoundButtonBindingAdapter.setListeners(view, listener, attrChange)
    @JvmStatic fun setCheckedListeners(
        view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChange: InverseBindingListener?
    ) = CompoundButtonBindingAdapter.setListeners(view, listener, attrChange)
    @JvmStatic fun bindCheckedListeners(
        view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChange: InverseBindingListener?
    ) = CompoundButtonBindingAdapter.setListeners(view, listener, attrChange)

    // endregion
}

/** Shows this message as a short toast. */
@JvmName("showToastMessage")
fun String?.showToast(context: Context?) = BindingAdapters.showToast(this, context)

/** Shows message as a short toast. */
fun showToast(message: String?, context: Context?) = BindingAdapters.showToast(message, context)

/** Shows this message as a long toast. */
@JvmName("showMessageText")
fun String?.showMessage(context: Context?) = BindingAdapters.showMessage(this, context)

/** Shows message as a short toast. */
fun toast(message: String?, context: Context?) = BindingAdapters.showToast(message, context)
