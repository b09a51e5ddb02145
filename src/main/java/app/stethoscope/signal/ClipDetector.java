/*
 * Follows a stream of 16-bit sample chunks and flags clipping, meaning peaks close to the short
 * limits, and noise, meaning a high median in a one-second envelope. It logs the time spans where
 * each condition held and the share of clean time measured against an expected duration. A
 * detection sets a one-second timer, so each flag lasts until a second of chunks with no new hits
 * has passed. processChunk is the main entry point, and all timers, clocks and the envelope carry
 * over between calls, so each recording needs its own instance.
 */
package app.stethoscope.signal;

import java.util.ArrayList;
import java.util.Arrays;

public class ClipDetector {
    //<editor-fold desc="Program Properties">
    public final int sampleRate;
    /**
     * Every chunk given to processChunk or accumulateChunk is appended here in order.
     */
    public short[] pendingSamples = new short[0];
    public double timePassed = 0.0;
    public double detectedSignalTime = 0.0;
    public double normalDetectedPercentage = 0.0;
    public final ArrayList<Segment> segments = new ArrayList<>(0);
    public int finalBufferSize = 0;

    /**
     * A value of -1 means no clip span is open; the same holds for startNoise.
     */
    public double start = -1.0;
    public float timerClip = 0f;
    public boolean stateClip = false;

    public double startNoise = -1.0;
    public float timerNoise = 0f;
    public boolean stateNoise = false;

    public RunningMean rm = null;
    public double[] envelope = null;

    public boolean playStatus = false;
    //</editor-fold>

    public ClipDetector(int n, int finalBufferSize_){
        //<editor-fold desc="Program Initialized Here">
        sampleRate = n;
        // The smoothing window is 0.02 s; at 4000 Hz that is 80 samples, so the order is 79.
        rm = new RunningMean(0.02, sampleRate);
        // The envelope holds exactly one second of smoothed values, sampleRate entries.
        envelope = new double[(int)(sampleRate * 1.0)];
        finalBufferSize = finalBufferSize_;
        //</editor-fold>
    }
    //<editor-fold desc="Clip Noise Segmentation">
    public static boolean isClipped(short[] arr) {
        // Finds Signal Maximums
        short max = Short.MIN_VALUE;
        // A chunk counts as clipped when its maximum is above 32734 or its minimum is below
        // -32735. For an empty array, max stays at Short.MIN_VALUE and min at Short.MAX_VALUE, so
        // the result is false.
        for(int i = 1; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }

        //Checks if Signal Exceeds Maximum
        boolean isMax = max > 32734;
        short min = Short.MAX_VALUE;
        for(int i = 1; i < arr.length; i++) {
            if (arr[i] < min) {
                min = arr[i];
            }
        }
        return isMax || min < -32735;
    }

    //Checks if any of the samples are a clip or noise and updates clipTimer and noiseTimer
    public void updateTimers(short[] samples) {
        // This is the chunk length in seconds; for example, 400 samples at 4000 Hz are 0.1 s. Each
        // running timer goes down by that amount and stops at 0.
        double totalTime = samples.length / (double)sampleRate;
        if(timerClip > 0) {
            timerClip = (float)(timerClip - totalTime);
            if(timerClip < 0) {
                timerClip = 0;
            }
        }

        if(timerNoise > 0) {
            timerNoise = (float)(timerNoise - totalTime);
            if(timerNoise < 0) {
                timerNoise = 0;
            }
        }

        //Use class functions
        if(isClipped(samples)) {
            timerClip = 1.0F;
        }
        if(isNoisy(samples)) {
            timerNoise = 1.0F;
        }
    }

    //returns whether noise is found by running the noise detection algorithms on a subset of signal
    public final boolean isNoisy (short[] samples){
        // abs
        double[] absSamples = new double[samples.length];
        for(int i = 0; i < samples.length; i++) {
            absSamples[i] = Math.abs(samples[i]);
        }

        // running mean
        double[] smoothed = new double[samples.length];
        for(int i = 0; i < samples.length; i++) {
            // Each new |x| adds inverseWindow * |x| into a shifting chain of taps, which gives a
            // moving average. The taps live in rm, so smoothing carries on across calls.
            smoothed[i] = rm.inverseWindow * absSamples[i] + rm.taps[0];
            for(int j = 1; j < rm.order + 1; j++) {
                rm.taps[j - 1] = rm.inverseWindow * absSamples[i] + rm.taps[j];
            }
        }

        // append to envelope
        double[] envelopeTmp = new double[envelope.length];
        // Moves the envelope left by the chunk length and puts the new smoothed values at the end.
        // A chunk longer than one second makes the copy length negative, and arraycopy then
        // throws.
        System.arraycopy(envelope, samples.length, envelopeTmp, 0, envelope.length - samples.length);
        System.arraycopy(smoothed, 0, envelopeTmp, envelope.length - samples.length, samples.length);
        envelope = envelopeTmp;

        // normalize envelope by its maximum
        double[] normalized = new double[envelope.length];
        double max = Double.MIN_VALUE;
        for (int j = 1; j < envelope.length; j++) {
            if (envelope[j] > max) {
                max = envelope[j];
            }
        }

        if(max != 0) {
            for (int j = 0; j < envelope.length; j++) {
                normalized[j] = (double) envelope[j] / max;
            }
        }

        //get median of normalized signal
        Arrays.sort(normalized);
        double m;
        // For example, an even length of 4000 averages the sorted entries at indexes 1999 and
        // 2000.
        if(!(normalized.length % 2 == 0)) {
            m = normalized[normalized.length / 2];
        } else {
            m = (normalized[normalized.length / 2] + normalized[normalized.length / 2 - 1]) / 2.0;
        }

        //if median is greater than 0.30, noisy is true
        return m > 0.30 || m == 0;
    }

    /**
     * Each row is [start, end, type], where type 1 is a clip span and type 2 is a noise span.
     */
    public double[][] getSegments(){
        double[][] outputSegments = new double[this.segments.size()][3];
        for(int i = 0; i < this.segments.size(); i++) {
            Segment sourceSegment = this.segments.get(i);
            outputSegments[i][0] = sourceSegment.bounds[0];
            outputSegments[i][1] = sourceSegment.bounds[1];
            outputSegments[i][2] = sourceSegment.type;
        }
        return outputSegments;
    }

    public double processChunk(short[] samples, double duration){
        double totalTime = samples.length / (double)this.sampleRate;
        short[] tmp = new short[this.pendingSamples.length + samples.length];
        System.arraycopy(this.pendingSamples, 0, tmp, 0, this.pendingSamples.length);
        System.arraycopy(samples, 0, tmp, this.pendingSamples.length, samples.length);
        this.pendingSamples = tmp;

        //Addresses Clips
        if(this.timerClip > 0) {
            this.timerClip = (float)(this.timerClip - totalTime);
            // With 0.1 s chunks, about ten chunks without clipping bring the timer to 0 and close
            // the span.
            if(this.timerClip <= 0) {
                this.timerClip = 0;
                this.stateClip = false;
                double[] bounds = new double[]{this.start, this.timePassed};
                this.segments.add(new Segment(bounds, 1));
                this.start = -1.0;
            }
        }

        //Addresses Noise
        if(this.timerNoise > 0) {
            this.timerNoise = (float)(this.timerNoise - totalTime);
            if(this.timerNoise <= 0) {
                this.timerNoise = 0;
                this.stateNoise = false;
                // Both ends of a noise span are placed one second before the clock.
                double[] bounds = new double[]{this.startNoise, this.timePassed - 1};
                this.segments.add(new Segment(bounds, 2));
                this.startNoise = -1.0;
            }
        }

        if(isClipped(samples)){
            this.timerClip = 1.0F;
            if(!this.stateClip) {
                this.start = this.timePassed;
            }
            this.stateClip = true;
        }

        if(isNoisy(samples)) {
            this.timerNoise = 1.0F;
            if(!this.stateNoise) {
                this.startNoise = this.timePassed - 1;
            }
            this.stateNoise = true;
        }

        // A chunk that has just been flagged sets its state above, so it adds no clean time.
        if(!this.stateClip && !this.stateNoise) {
            this.detectedSignalTime += totalTime;
        }

        this.timePassed += totalTime;
        // A duration of 0 gives Infinity, which is capped to 1, or NaN when no clean time has been
        // counted yet, which is not capped.
        this.normalDetectedPercentage = this.detectedSignalTime / duration;
        if(this.normalDetectedPercentage >= 1.0) {
            this.normalDetectedPercentage = 1.0;
        }

        return this.normalDetectedPercentage;
    }

    /**
     * Appends the chunk and counts all of it as clean time, with no clip or noise tests;
     * timePassed does not move.
     */
    public double accumulateChunk(short[] samples, double duration){
        double totalTime = samples.length / (double)this.sampleRate;
        short[] tmp = new short[this.pendingSamples.length + samples.length];
        System.arraycopy(this.pendingSamples, 0, tmp, 0, this.pendingSamples.length);
        System.arraycopy(samples, 0, tmp, this.pendingSamples.length, samples.length);
        this.pendingSamples = tmp;
        this.detectedSignalTime += totalTime;
        this.normalDetectedPercentage = this.detectedSignalTime / duration;
        if(this.normalDetectedPercentage >= 1.0) {
            this.normalDetectedPercentage = 1.0;
        }
        return this.normalDetectedPercentage;
    }
    //</editor-fold>
}
