package com.norladex.echomirrormagic;

/**
 * The folder under external storage that the frames screen saves its pictures in.
 */
public class Glob {
    public static String Edit_Folder_name = "EchoFrames";
}
