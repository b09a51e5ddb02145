// Stand-in for the REST backend's heart sound analysis (run inside POST Auscultation / POST
// Recording): decodes the uploaded WAV and computes the heart rate, the S1/S2 positions and
// per-beat murmur votes from the signal's Shannon-energy envelope.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class HeartSoundAnalysis {
    // AlgoErrorCode codes
    static final int OK = 0, SIGNAL_TOO_SHORT = 1, TOO_FEW_BEATS = 13, HEART_RATE_IMPLAUSIBLE = 17,
            CONFIDENCE_TOO_LOW = 20, INVALID_PATIENT_AGE = 201, INVALID_SAMPLING_RATE = 202,
            INVALID_INPUT_SAMPLING_RATE = 204, WAV_WITHOUT_DATA = 300, EXCLUDED_BY_LIVE_QUALITY_CHECK = 303,
            NO_ANALYSIS_PERFORMED = 304;
    // Murmur, Timing and Aha codes
    static final int NO_MURMUR = 0, INNOCENT = 1, PATHOLOGIC = 2, ERROR = -1;
    static final int SYS_AND_DIA = 0, SYSTOLIC = 1, DIASTOLIC = 2, NO_PREDICTION = 3, NOT_APPLICABLE = 4;
    static final int CLASS_III = 0, CLASS_I = 1;

    static final double ENVELOPE_RATE = 100.0; // envelope values per second

    static final class Wav {
        int sampleRate;
        double[] samples;
    }

    /** A 16-bit PCM RIFF/WAVE file; channels are averaged. */
    static Wav decode(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || !"RIFF".equals(ascii(bytes, 0)) || !"WAVE".equals(ascii(bytes, 8))) {
            throw new IllegalArgumentException("not a RIFF/WAVE file");
        }
        int pos = 12, format = 0, channels = 0, rate = 0, bits = 0;
        Wav wav = null;
        while (pos + 8 <= bytes.length) {
            String id = ascii(bytes, pos);
            int size = b.getInt(pos + 4);
            int start = pos + 8;
            int end = (int) Math.min((long) start + Math.max(size, 0), bytes.length);
            if ("fmt ".equals(id) && end - start >= 16) {
                format = b.getShort(start) & 0xFFFF;
                channels = b.getShort(start + 2) & 0xFFFF;
                rate = b.getInt(start + 4);
                bits = b.getShort(start + 14) & 0xFFFF;
            } else if ("data".equals(id)) {
                if (format != 1 || bits != 16 || channels < 1) {
                    throw new IllegalArgumentException("only 16-bit PCM is analysed");
                }
                int frames = (end - start) / (2 * channels);
                wav = new Wav();
                wav.sampleRate = rate;
                wav.samples = new double[frames];
                for (int i = 0; i < frames; i++) {
                    double sum = 0;
                    for (int c = 0; c < channels; c++) sum += b.getShort(start + 2 * (i * channels + c));
                    wav.samples[i] = sum / channels / 32768.0;
                }
            }
            pos = start + size + (size & 1);
            if (size < 0) break;
        }
        if (wav == null) throw new IllegalArgumentException("no data chunk");
        return wav;
    }

    private static String ascii(byte[] bytes, int at) {
        return new String(bytes, at, 4, StandardCharsets.US_ASCII);
    }

    /**
     * The Result the app reads (codes of Murmur, AlgoErrorCode, Timing, Aha), plus the S1 and S2
     * positions in seconds.
     */
    static JsonObject analyse(byte[] wavBytes, boolean heartSound, boolean excludedByLiveQualityCheck,
                              double patientAge, int declaredRate) {
        if (!heartSound) return error(NO_ANALYSIS_PERFORMED, 0);
        if (excludedByLiveQualityCheck) return error(EXCLUDED_BY_LIVE_QUALITY_CHECK, 0);
        if (!(patientAge > 0 && patientAge <= 120)) return error(INVALID_PATIENT_AGE, 0);
        Wav wav;
        try {
            wav = decode(wavBytes);
        } catch (IllegalArgumentException e) {
            return error(WAV_WITHOUT_DATA, 0);
        }
        if (wav.samples.length == 0) return error(WAV_WITHOUT_DATA, 0);
        if (wav.sampleRate < 500 || wav.sampleRate > 48000) return error(INVALID_SAMPLING_RATE, 0);
        if (declaredRate > 0 && declaredRate != wav.sampleRate) return error(INVALID_INPUT_SAMPLING_RATE, 0);
        if (wav.samples.length < 3.0 * wav.sampleRate) return error(SIGNAL_TOO_SHORT, 0);

        double[] energy = envelope(wav);
        double[] z = standardise(energy);

        // Heart rate: strongest autocorrelation of the envelope between 0.2 s and 2 s (300..30 bpm).
        int minLag = (int) (0.2 * ENVELOPE_RATE), maxLag = (int) Math.min(2.0 * ENVELOPE_RATE, z.length / 2);
        if (maxLag <= minLag + 2) return error(SIGNAL_TOO_SHORT, 0);
        double[] r = new double[maxLag + 2];
        for (int lag = minLag - 1; lag <= maxLag + 1; lag++) r[lag] = autocorrelation(z, lag);
        int best = minLag;
        for (int lag = minLag; lag <= maxLag; lag++) if (r[lag] > r[best]) best = lag;
        // a multiple of the period correlates as well as the period itself: take the shortest
        // lag near best/k that correlates almost as strongly
        for (boolean shorter = true; shorter; ) {
            shorter = false;
            for (int k = 4; k >= 2 && !shorter; k--) {
                int c = Math.round(best / (float) k);
                if (c < minLag) continue;
                int h = c;
                for (int l = Math.max(minLag, c - 3); l <= Math.min(maxLag, c + 3); l++) if (r[l] > r[h]) h = l;
                if (r[h] > 0.85 * r[best] && isLocalMax(r, h)) {
                    best = h;
                    shorter = true;
                }
            }
        }
        double confidence = r[best];
        double lag = best + parabolicOffset(r[best - 1], r[best], r[best + 1]);
        double period = lag / ENVELOPE_RATE;
        double heartRate = 60.0 / period;
        if (confidence < 0.1) return error(CONFIDENCE_TOO_LOW, heartRate);
        if (heartRate > 250) return error(HEART_RATE_IMPLAUSIBLE, heartRate);

        // S1/S2: envelope peaks, paired where a short (systolic) interval follows a longer one.
        List<Integer> peaks = peaks(z, (int) (0.12 * ENVELOPE_RATE));
        List<int[]> beats = new ArrayList<>();
        for (int i = 0; i + 1 < peaks.size(); i++) {
            int p = peaks.get(i), q = peaks.get(i + 1);
            double d = (q - p) / ENVELOPE_RATE;
            double before = i > 0 ? (p - peaks.get(i - 1)) / ENVELOPE_RATE : Double.MAX_VALUE;
            double after = i + 2 < peaks.size() ? (peaks.get(i + 2) - q) / ENVELOPE_RATE : Double.MAX_VALUE;
            if (d >= 0.15 && d <= 0.55 * period && (before >= d || after >= d)) {
                beats.add(new int[]{p, q});
                i++;
            }
        }
        JsonArray s1 = new JsonArray(), s2 = new JsonArray();
        for (int[] beat : beats) {
            s1.add(beat[0] / ENVELOPE_RATE);
            s2.add(beat[1] / ENVELOPE_RATE);
        }
        if (beats.size() < 3) {
            JsonObject result = error(TOO_FEW_BEATS, heartRate);
            result.add("s1Start", s1);
            result.add("s2Start", s2);
            return result;
        }

        // Murmur votes: energy between the sounds relative to the sounds themselves.
        int guard = (int) Math.round(0.06 * ENVELOPE_RATE);
        int[] votes = new int[3];
        int[] beatClass = new int[beats.size()];
        int systolicVotes = 0, diastolicVotes = 0;
        for (int k = 0; k < beats.size(); k++) {
            int a = beats.get(k)[0], c = beats.get(k)[1];
            double soundLevel = (energy[a] + energy[c]) / 2;
            double sys = mean(energy, a + guard, c - guard) / soundLevel;
            double dia = k + 1 < beats.size() && beats.get(k + 1)[0] - c > 2 * guard + 10
                    ? mean(energy, c + guard, beats.get(k + 1)[0] - guard) / soundLevel : 0;
            boolean sysMurmur = sys > 0.2, diaMurmur = dia > 0.2;
            if (sysMurmur) systolicVotes++;
            if (diaMurmur) diastolicVotes++;
            beatClass[k] = diaMurmur || sys > 0.45 ? PATHOLOGIC : sysMurmur ? INNOCENT : NO_MURMUR;
            votes[beatClass[k]]++;
        }
        int murmur = NO_MURMUR;
        for (int m = 1; m < 3; m++) if (votes[m] >= votes[murmur]) murmur = m;
        int n = beats.size();
        double agreement = votes[murmur] / (double) n;
        double zq = 1.96, denominator = 1 + zq * zq / n;
        double centre = (agreement + zq * zq / (2 * n)) / denominator;
        double spread = zq * Math.sqrt(agreement * (1 - agreement) / n + zq * zq / (4.0 * n * n)) / denominator;
        int timing;
        if (murmur == NO_MURMUR) timing = NOT_APPLICABLE;
        else if (systolicVotes * 2 >= n && diastolicVotes * 2 >= n) timing = SYS_AND_DIA;
        else if (systolicVotes * 2 >= n) timing = SYSTOLIC;
        else if (diastolicVotes * 2 >= n) timing = DIASTOLIC;
        else timing = NO_PREDICTION;

        JsonObject result = new JsonObject();
        result.addProperty("murmur", murmur);
        result.addProperty("errorFlag", OK);
        result.addProperty("heartRate", heartRate);
        result.addProperty("beatsClassified", n);
        result.addProperty("proportionAgreement", agreement);
        result.addProperty("proportionLower", Math.max(0, centre - spread));
        result.addProperty("proportionUpper", Math.min(1, centre + spread));
        result.addProperty("timing", timing);
        result.addProperty("aha", murmur == PATHOLOGIC ? CLASS_I : CLASS_III);
        result.add("s1Start", s1);
        result.add("s2Start", s2);
        return result;
    }

    static JsonObject error(int errorFlag, double heartRate) {
        JsonObject result = new JsonObject();
        result.addProperty("murmur", ERROR);
        result.addProperty("errorFlag", errorFlag);
        result.addProperty("heartRate", heartRate);
        result.addProperty("beatsClassified", 0);
        result.addProperty("proportionAgreement", 0);
        result.addProperty("proportionLower", 0);
        result.addProperty("proportionUpper", 0);
        result.addProperty("timing", ERROR);
        result.addProperty("aha", ERROR);
        return result;
    }

    /**
     * Band-limits the signal to heart sounds (one-pole high-pass 25 Hz, low-pass 400 Hz), then
     * averages its Shannon energy over 20 ms windows every 10 ms.
     */
    static double[] envelope(Wav wav) {
        double dt = 1.0 / wav.sampleRate;
        double hpRc = 1 / (2 * Math.PI * 25), lpRc = 1 / (2 * Math.PI * Math.min(400, wav.sampleRate / 2.5));
        double hpA = hpRc / (hpRc + dt), lpA = dt / (lpRc + dt);
        double[] y = new double[wav.samples.length];
        double hp = 0, lp = 0, prev = wav.samples[0], max = 1e-12;
        for (int i = 0; i < y.length; i++) {
            hp = hpA * (hp + wav.samples[i] - prev);
            prev = wav.samples[i];
            lp += lpA * (hp - lp);
            y[i] = lp;
            max = Math.max(max, Math.abs(lp));
        }
        int hop = (int) Math.round(wav.sampleRate / ENVELOPE_RATE), window = 2 * hop;
        int frames = Math.max(0, (y.length - window) / hop + 1);
        double[] e = new double[frames];
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int i = f * hop; i < f * hop + window; i++) {
                double v = y[i] / max, v2 = v * v;
                if (v2 > 0) sum -= v2 * Math.log(v2);
            }
            e[f] = sum / window;
        }
        return e;
    }

    static double[] standardise(double[] e) {
        double mean = mean(e, 0, e.length), var = 0;
        for (double v : e) var += (v - mean) * (v - mean);
        double sd = Math.sqrt(var / Math.max(1, e.length));
        double[] z = new double[e.length];
        for (int i = 0; i < e.length; i++) z[i] = sd > 0 ? (e[i] - mean) / sd : 0;
        return z;
    }

    static double autocorrelation(double[] z, int lag) {
        double sum = 0, norm = 0;
        for (int i = 0; i < z.length; i++) norm += z[i] * z[i];
        for (int i = 0; i + lag < z.length; i++) sum += z[i] * z[i + lag];
        return norm > 0 ? sum / norm * z.length / (z.length - lag) : 0;
    }

    static boolean isLocalMax(double[] r, int i) {
        return r[i] >= r[i - 1] && r[i] >= r[i + 1];
    }

    static double parabolicOffset(double a, double b, double c) {
        double d = a - 2 * b + c;
        return d == 0 ? 0 : Math.max(-0.5, Math.min(0.5, 0.5 * (a - c) / d));
    }

    /** Local maxima above half a standard deviation, at least minDistance apart (larger wins). */
    static List<Integer> peaks(double[] z, int minDistance) {
        List<Integer> peaks = new ArrayList<>();
        for (int i = 1; i + 1 < z.length; i++) {
            if (z[i] > 0.5 && z[i] >= z[i - 1] && z[i] > z[i + 1]) {
                int last = peaks.isEmpty() ? -1 : peaks.get(peaks.size() - 1);
                if (last >= 0 && i - last < minDistance) {
                    if (z[i] > z[last]) peaks.set(peaks.size() - 1, i);
                } else {
                    peaks.add(i);
                }
            }
        }
        return peaks;
    }

    static double mean(double[] v, int from, int to) {
        from = Math.max(0, from);
        to = Math.min(v.length, to);
        if (to <= from) return 0;
        double sum = 0;
        for (int i = from; i < to; i++) sum += v[i];
        return sum / (to - from);
    }

    private HeartSoundAnalysis() {
    }
}
