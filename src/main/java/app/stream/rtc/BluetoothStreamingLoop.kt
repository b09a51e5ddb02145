/*
 * Pumps raw bytes from the sampler's connection into the view model's piped output stream and
 * publishes each chunk with a channel count on audioSubject, polling every 10 ms until the scope
 * is cancelled or the connection drops, then stops the connection.
 */
package app.stream.rtc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.cancel
import timber.log.Timber

class BluetoothStreamingLoop(
    private val viewModel: StreamViewModel
) {

    fun run(scope: CoroutineScope) {
        val capture = viewModel.solveZaDevice
        if (capture.connection != null && capture.connection!!.isConnected) {
            capture.connection!!.start()
        }

        while (scope.isActive && capture.connection != null && capture.connection!!.isConnected) {
            val buffer = ByteArray(800)
            val read = capture.connection!!.createInputStream().stream.read(buffer)
            if (read > 0) {
                val stethoData = buffer.copyOfRange(0, read)
                // A second copy, so audioSubject subscribers get an array separate from the one
                // written to the pipe.
                val stethoData2 = buffer.copyOfRange(0, read)
                if (viewModel.streamingEnabled && scope.isActive) {
                    try {
                        viewModel.dataOutputStream.write(stethoData)
                        viewModel.dataOutputStream.flush()
                    } catch (e: Exception) {
                        Timber.e("stethoDataPipedOS.write error: %s", e.toString())
                        // Cancelling the scope makes isActive false, so the loop ends after this
                        // pass.
                        scope.cancel()
                    }
                    val sampleCount = capture.getChannelCount(viewModel.getApplication())
                    viewModel.audioSubject.onNext(Pair(sampleCount, stethoData2))
                }
            }
            Thread.sleep(10)
        }

        if (capture.isConnected() && capture.connection != null) {
            capture.connection!!.stop()
        }
    }
}
