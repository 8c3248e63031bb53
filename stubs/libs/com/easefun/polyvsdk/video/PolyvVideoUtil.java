// Stand-in for the Polyv video SDK's download checks (com.easefun.polyvsdk.video.PolyvVideoUtil); the SDK is not
// served. The stand-in downloads nothing, so no video or audio is ever found on the device.
package com.easefun.polyvsdk.video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PolyvVideoUtil {

    public static LocalVideo validateLocalVideo(String vid) {
        return new LocalVideo();
    }

    public static LocalVideo validateLocalVideo(String vid, int bitrate) {
        return new LocalVideo();
    }

    /** The downloaded MP3 of the vid at bitrate, or null. */
    public static File validateMP3Audio(String vid, int bitrate) {
        return null;
    }

    /** The downloaded MP3s of the vid at any bit rate. */
    public static List<File> validateMP3Audio(String vid) {
        return new ArrayList<>();
    }

    /** What was found of a vid on the device. */
    public static class LocalVideo {

        public boolean hasLocalVideo() {
            return false;
        }
    }
}
