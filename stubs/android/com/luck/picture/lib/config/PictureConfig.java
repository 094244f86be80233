// Stand-in for PictureSelector 2.2.x's PictureConfig (library not served): the request code
// and selection modes the app uses (the app also writes the request code as the literal 188).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
