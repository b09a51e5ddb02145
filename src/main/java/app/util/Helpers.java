package app.util;

/**
 * The server the app talks to, as one setting: "https://host[:port]" without a trailing slash,
 * read from the system property solveza.server (default https://localhost). The REST base, the
 * signalling hub, the sign-in discovery document and the web pages all derive from it.
 */
public final class Helpers {

    private Helpers() {
    }

    public static String serverBase() {
        // Read on every call, so a property changed at runtime takes effect on the next URL built.
        return System.getProperty("solveza.server", "https://localhost");
    }

    /**
     * REST base URL (ending in /) of the backend a login is served by (extension_idbackend, a
     * SourceType code); every backend lives on the one configured server.
     */
    public static String baseUrlFor(int loginMode) {
        return serverBase() + "/";
    }

    /**
     * The x-api-key the session check sends, from the system property solveza.apiKey.
     */
    public static String sessionApiKey() {
        // Read on every call, like the server setting.
        return System.getProperty("solveza.apiKey", "");
    }

    /**
     * The stored stethoscope descriptions the app starts from, one per supported kind; the default
     * is "no stethoscope".
     */
    public static app.data.model.RecordingInfo defaultRecordingInfo() {
        return recordingInfo(com.solveza.connect.data.enums.recording.StethoscopeType.none);
    }

    public static app.data.model.RecordingInfo littmannRecordingInfo() {
        return recordingInfo(com.solveza.connect.data.enums.recording.StethoscopeType.littmann);
    }

    public static app.data.model.RecordingInfo thinklabsOneRecordingInfo() {
        return recordingInfo(com.solveza.connect.data.enums.recording.StethoscopeType.thinklabsone);
    }

    public static app.data.model.RecordingInfo riesterUsbRecordingInfo() {
        return recordingInfo(com.solveza.connect.data.enums.recording.StethoscopeType.riesterusb);
    }

    public static app.data.model.RecordingInfo riesterAudioJackRecordingInfo() {
        return recordingInfo(com.solveza.connect.data.enums.recording.StethoscopeType.riesteraudiojack);
    }

    /**
     * Each call builds a new object, so a caller may change it without affecting the others.
     */
    private static app.data.model.RecordingInfo recordingInfo(com.solveza.connect.data.enums.recording.StethoscopeType type) {
        app.data.model.RecordingInfo info = new app.data.model.RecordingInfo();
        info.stethoscope = type;
        // type holds the enum's code, so stethoscope and type describe the same kind and must be
        // changed together.
        info.type = type.code;
        return info;
    }
}
