/*
 * Picks a StethoscopeService from the DeviceRegistry by the current user's stethoscope type, and
 * passes connection queries through to it. It also keeps a playback gain derived from the saved
 * volume. normalizeSamples rescales waveform buffers to a fixed peak. selectSampler runs in the
 * constructor and again in refresh; every method except getConnection uses sampler without a null
 * check, so a registry with no entry for the chosen id fails on first use.
 */
package app.audio.capture;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.solveza.connect.data.enums.recording.StethoscopeType;

import app.core.EventHub;
import app.data.waveform.WaveformBuffer;
import app.prefs.SessionData;
import app.stethoscope.signal.LowPassFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class SignalSampler {

    public StethoscopeService sampler;
    public final DeviceRegistry device;
    public final SessionData settings;
    public float gain = 2;

    public final String TAG = SignalSampler.class.toString().toUpperCase(Locale.ROOT);

    public SignalSampler(DeviceRegistry libraryDevice1, EventHub events1, SessionData settings1) {
        device = libraryDevice1;
        settings = settings1;
        // Must run before anything below touches sampler.
        selectSampler();
        // Volume is mapped to gain as 2 * (volume / 40 + 0.1); for example, volume 20 gives 0.6
        // and a gain of 1.2, and volume 0 still gives a gain of 0.2.
        float volumeNormalized = (settings.getVolume() / 40.0F) + 0.1f;
        gain = 2 * volumeNormalized;
    }

    public int getSampleCount() {
        return sampler.selectStethoscope();
    }

    public void disconnectSampler() {
        if (sampler.isPlaying()) {
            sampler.disconnect();
        } else {
            Log.d(TAG, "mSignalSampler is already disconnected ! !       (=)");
        }
    }

    public LowPassFilter createLowPassFilter(int k) {
        // The decimator is k / 100 rounded down, and the cutoff is fixed at 100 Hz with a 200 Hz
        // transition. For k = 4000 this gives decimator 40 and 10*4000/(22*200) ≈ 9.09, so 9 taps.
        // For k below 200 the 100 Hz cutoff is above k/2, so createLowPass returns null.
        return LowPassFilter.createLowPass((int) Math.floor(k / 100.0), 3, k, 100, 200, 10);
    }

    public int getChannelCount(Context context) {
        return sampler.getTimeout(context);
    }

    public StethoscopeDriver getConnection(){
        // Returns null when there is no sampler, or when the sampler has no device yet.
        if(sampler!=null &&  sampler.getDevice()!= null){
            return sampler.getDevice();
        }
        return null;
    }

    public int getStatus(){
        return sampler.getChannelCount();
    }

    // The names the stethoscope screens use for the calls around it
    public boolean isConnectedRaw() {
        return isConnected();
    }

    public void disconnect() {
        disconnectSampler();
    }

    public void refresh() {
        selectSampler();
    }

    public Boolean isConnected(){
        return sampler.isPlaying();
    }

    public MutableLiveData<Boolean> getConnectionState(){
        return sampler.getRecordingState();
    }

    //------------------------------------------------------------------------------------------------------------------------------
    public ArrayList<Float> normalizeSamples(ArrayList<WaveformBuffer> sourceSampleBuffers){
        ArrayList<Float> previousReadings1 = new ArrayList<>();
        // Both extremes start at 0, so if every type-0 value is negative the positive peak stays
        // 0, and any positive value is then pinned high.
        Float maxPositiveValue = 0f;

        Float maxNegativeValue = 0f;
        Iterator bufferIterator = sourceSampleBuffers.iterator();
        while(true) {
            WaveformBuffer temporaryReading;
            // The do-while skips buffers whose type is not 0; once the iterator runs out, the
            // scaling pass runs and returns.
            do {
                if (!bufferIterator.hasNext()) {
                    float maxValue = Math.max(maxPositiveValue, Math.abs(maxNegativeValue));
                    // If no type-0 buffer holds a nonzero value, maxValue is 0 and the factor
                    // is 0, so values within the peaks stay 0.
                    float conversionFactor = maxValue == 0f ? 0f : Math.abs(-31129.6F) / maxValue;
                    Iterator scaleIterator = sourceSampleBuffers.iterator();

                    while(scaleIterator.hasNext()) {
                        WaveformBuffer b = (WaveformBuffer)scaleIterator.next();
                        Iterator scaledValueIterator = b.values.iterator();

                        while(scaledValueIterator.hasNext()) {
                            Float f = (Float)scaledValueIterator.next();
                            float adjustedF = f * conversionFactor;
                            // Values beyond the type-0 peaks, which only buffers of other types
                            // can hold, are pinned to the limits; with a top peak of 0.5, the
                            // value 0.9 becomes 31128.65.
                            if (f > maxPositiveValue) {
                                adjustedF = 31128.65F;
                            }
                            if (f < maxNegativeValue) {
                                adjustedF = -31129.6F;
                            }
                            previousReadings1.add(adjustedF);
                        }
                    }
                    return previousReadings1;
                }
                temporaryReading = (WaveformBuffer)bufferIterator.next();
            } while(temporaryReading.type != 0);
            Iterator readingIterator = temporaryReading.values.iterator();
            while(readingIterator.hasNext()) {
                Float f = (Float)readingIterator.next();
                if (f > maxPositiveValue) {
                    maxPositiveValue = f;
                }
                if (f < maxNegativeValue) {
                    maxNegativeValue = f;
                }
            }
        }
    }

    public void selectSampler(){
        // A littmann user gets registry id 2 and everyone else gets id 1; a missing id leaves
        // sampler null.
        if(settings.getCurrentUser().stethoscope == StethoscopeType.littmann){
            sampler = device.devicesById.get(2);
        }else{
            sampler = device.devicesById.get(1);
        }
    }

    public Float attenuate(int val, Float multiplier) {
        // Scales val by a factor just under 1; with multiplier 1, gain 1.2 and val 1000 the result
        // is (1 - 1.2/32767) * 1000 ≈ 999.96.
        return (1.0F - multiplier * gain / 32767.0F) * val;
    }

    public void setGain(float volume){
        // Saves the volume first, then recomputes the gain with the same formula the constructor
        // uses.
        settings.setVolume(volume);
        float volumeNormalized = (volume / 40) + 0.1f;
        gain = 2 * volumeNormalized;
    }

}
