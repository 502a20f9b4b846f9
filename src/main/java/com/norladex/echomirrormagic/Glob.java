/*
 * Holds the folder name that the frames screen's saved pictures go in, and a helper that closes an
 * image stream, skips null, and reports close failures only as a stack trace.
 */
package com.norladex.echomirrormagic;

import java.io.IOException;
import java.io.InputStream;

/**
 * The folder under external storage that the frames screen saves its pictures in, and what the
 * screens share when they read an image.
 */
public class Glob {
    public static String Edit_Folder_name = "EchoFrames";

    /** Closes a stream that an image was decoded from; null when it could not be opened. */
    public static void closeStream(InputStream stream) {
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
