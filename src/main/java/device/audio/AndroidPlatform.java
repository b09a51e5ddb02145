package device.audio;

public final class AndroidPlatform {

    /**
     * Gets a flag indicating that this application is running under Android's
     * Dalvik VM.
     */
    public static boolean isDalvik=System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik");

}
