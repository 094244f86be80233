// Stand-in for PictureSelector 2.2.x's bundled RxPermissions (library not served): the same
// permission request as the RxPermissions2 stand-in.
package com.luck.picture.lib.permissions;

import android.app.Activity;

public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {
    public RxPermissions(Activity activity) {
        super(activity);
    }
}
