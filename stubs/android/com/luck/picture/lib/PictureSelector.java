// Stand-in for PictureSelector 2.2.x (library not served): create() starts a pick through the
// system (see PictureSelectionModel), and obtainMultipleResult reads the chosen files back from
// the result Intent: file:// picks are used in place, content:// picks and a camera thumbnail are
// copied into the app's cache directory so that callers get plain file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The application context of the last create(), for reading picked content back. */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The library reads its result list from an extra of the Intent. Here the system picker's
     * ClipData, or else its data Uri, is read instead, and an item whose content cannot be copied
     * is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toFilePath(uri);
            if (path != null) result.add(media(path));
        }
        // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small bitmap in the "data"
        // extra. So a camera result here is that thumbnail saved as JPEG at quality 90, not the
        // full-size photo the library's own camera saves.
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uris.isEmpty() && thumbnail instanceof Bitmap && appContext != null) {
            try {
                File file = newCacheFile(".jpg");
                OutputStream out = new FileOutputStream(file);
                try {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                result.add(media(file.getAbsolutePath()));
            } catch (IOException e) {
                Log.w("PictureSelector", "camera picture not saved", e);
            }
        }
        return result;
    }

    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setCompressPath(path);
        return media;
    }

    private static String toFilePath(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (appContext == null) return null;
        try {
            InputStream in = appContext.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            File file = newCacheFile(".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } finally {
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w("PictureSelector", "picked file not readable: " + uri, e);
            return null;
        }
    }

    private static File newCacheFile(String suffix) throws IOException {
        return File.createTempFile("picture_", suffix, appContext.getCacheDir());
    }
}
