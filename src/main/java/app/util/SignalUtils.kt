package app.util

import app.data.model.RecordingDetails
import app.databinding.BindingAdapters
import app.stethoscope.signal.ShortSignal
import java.util.UUID
import kotlin.math.max

/**
 * Heart sounds are uploaded at (about) 4000 Hz, the Littmann rate; a signal captured faster is
 * reduced by an integer factor. kind is the device-kind flag (2 Littmann, 1 audio route).
 */
fun downsample(signal: ShortArray, sampleRate: Int, kind: Int): ShortSignal = decimate(signal, sampleRate, 4000)

/** The signal the spectrogram is computed from: (about) 2000 Hz, as the replay screen uses. */
fun downsampleAudio(signal: ShortArray, sampleRate: Int, kind: Int): ShortSignal = decimate(signal, sampleRate, 2000)

/** Power spectrogram in dB, matrix[frequency bin][10 ms column], of a signal sampled at count Hz. */
fun computeSpectrogram(sig: ShortArray, count: Int): Array<DoubleArray> =
    BindingAdapters.toMatrix(BindingAdapters.toDoubleArray(sig), count)

/** A unique name for the recording's WAV file in the blob container. */
fun createFileName(recording: RecordingDetails): String =
    "${recording.getSoundFileType().name}_${UUID.randomUUID()}.wav"

/**
 * Reduces the rate by floor(sampleRate / targetRate) (at least 1); each output sample is the mean
 * of that many input samples, which low-passes before dropping samples. count is the new rate.
 */
private fun decimate(signal: ShortArray, sampleRate: Int, targetRate: Int): ShortSignal {
    // Integer division, e.g. 44100 / 4000 = 11; a rate at or below the target gives factor 1 and
    // the samples are copied unchanged.
    val factor = max(1, sampleRate / targetRate)
    // Trailing samples that do not fill a whole block are dropped.
    val out = ShortArray(signal.size / factor)
    for (i in out.indices) {
        var sum = 0
        // Summed as Int, so a block of shorts does not overflow for any realistic factor.
        for (j in 0 until factor) sum += signal[i * factor + j]
        out[i] = (sum / factor).toShort()
    }
    return ShortSignal().apply {
        samples = out
        // The true output rate, e.g. 44100 / 11 = 4009 Hz, not exactly the target.
        count = sampleRate / factor
    }
}
