// Stand-in for PictureSelector 2.2.x's PictureMimeType (library not served): the kinds of media
// a pick may return.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
