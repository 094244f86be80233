/*
 * Helpers for the rich editor's image files under SDCardUtil.SDCardRoot: decoding local images
 * downscaled to about 600 pixels, rotating bitmaps, fetching image bytes over HTTP, writing byte
 * arrays to disk, copying and deleting files, and building file names and extensions from URLs.
 * The byte-oriented methods chain together: getImageFromNetByUrl reads a response through
 * readInputStream, and SavaImages and saveBitmap store the bytes through writeImageToDisk. Every
 * method is static and no state is shared between calls. Most methods report failure by returning
 * false, null or an empty string rather than throwing.
 */
package repository.widget.richeditor.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageManager {

    /**
     * Rotates by the given degrees and returns a new bitmap, with filtering enabled for smoother
     * edges; a null input is passed straight back.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        if (bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * Decodes in two passes over two separate streams: the first reads only the dimensions, and
     * the second decodes with a power-of-two inSampleSize. That exponent is log2(longest side /
     * 600) rounded to the nearest integer, so a 2400x1800 file gets 4 and decodes to 600x450. A
     * 1300-pixel side gets 2 and decodes to 650, so the result can exceed 600 by up to about 41%.
     */
    public static Bitmap getBitmapByFile(String pathName) throws IOException {
        File file = new File(pathName);//可以是任何图片格式.jpg,.png等

        //这里要记住,一定得获取到图片大小,然后再去通过计算压缩出来合适的图片,否则即使使用了inSampleSize仍然会出现OOM
        int inSampleSize = 1;    // 默认不压缩，按2的N次方缩放

        BitmapFactory.Options justBoundsOptions = new BitmapFactory.Options();
        //inJustDecodeBounds，Bitmap对象的值返回null,但是options的outWidth，outHeight和outMimeType属性都会被赋值
        justBoundsOptions.inJustDecodeBounds = true;
        //can't reuse a FileInputStream
        FileInputStream ins = new FileInputStream(file);
        BitmapFactory.decodeStream(ins, null, justBoundsOptions);
        ins.close();

        int outWidth = justBoundsOptions.outWidth;
        int outHeight = justBoundsOptions.outHeight;

        int maxOutSize = 600;

        // Images with both sides at most 600 keep inSampleSize 1 and are decoded at full size.
        if (outWidth > maxOutSize || outHeight > maxOutSize) {
            //求出最大inSampleSize
            double curSize = Math.max(outWidth, outHeight);

            double scale = maxOutSize / curSize;
            double log = Math.log(scale);

            double log05 = Math.log(0.5);

            // Dividing by log(0.5) turns the shrink ratio into the number of halvings, for example
            // 0.25 becomes 2.
            int round = (int) Math.round(log / log05);

            inSampleSize = (int) Math.pow(2, round);
        }
        /**
         * 使用最大的inSampleSize
         */
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        //can't reuse a FileInputStream
        FileInputStream fileInputStream = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);

        fileInputStream.close();
        return bitmap;
    }

    /**
     * Both arguments are relative to SDCardUtil.SDCardRoot, and the target is deleted only if it
     * is a regular file. Any exception is swallowed.
     */
    public static void delFile(String str, String fName) {
        try {
            File kk = new File(SDCardUtil.SDCardRoot + str + "/" + fName);
            if (kk.isFile()) {
                kk.delete();
            }
            kk.exists();
        } catch (Exception e) {
            return; //异常退出
        }
    }

    /**
     * Deletes the directory's files first, then recurses into subdirectories with the relative
     * path extended by the child's name. It removes the directory itself last, because a non-empty
     * directory cannot be deleted.
     */
    public static void deleteDir(String str) {
        try {
            File dir = new File(SDCardUtil.SDCardRoot + str + "/");
            if (!dir.exists() || !dir.isDirectory())// 判断是否是目录
            {
                return;
            }
            // 删除文件夹下的所有文件(包括子目录)
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    file.delete(); // 删除文件
                } else if (file.isDirectory()) {
                    deleteDir(str + "/" + file.getName()); // 递规的方式删除文件夹
                }
            }
            dir.delete();// 删除目录本身
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Stores each byte array as a JPEG-named file in the MyImage folder. Names combine the current
     * time with the list index, so files saved in one batch stay distinct.
     */
    public static ArrayList<String> SavaImages(List<byte[]> imgDatas) {
        ArrayList<String> imagePaths = new ArrayList<String>();
        for (int i = 0; i < imgDatas.size(); i++) {
            String storage = "MyImage";
            String dirPath = SDCardUtil.SDCardRoot + storage;

            File folderFile = new File(dirPath);
            if (!folderFile.exists()) {
                // mkdir creates only the last path level, so the root must already exist.
                folderFile.mkdir();
            }
            String name = System.currentTimeMillis() + "_" + i + ".jpg";

            String filePath = dirPath + "/" + name;
            boolean isSuccess = ImageManager.writeImageToDisk(imgDatas.get(i), filePath);
            // Failed writes are skipped, so the returned list can be shorter than the input, and
            // its positions may no longer match the input indexes.
            if (isSuccess) {
                imagePaths.add(filePath);
            }
        }
        return imagePaths;
    }

    /**
     * Overwrites any existing file at the path. It returns true only when the whole array was
     * written, and false after printing the stack trace for any exception.
     */
    public static boolean writeImageToDisk(byte[] img, String path) {
        try {
            File file = new File(path);
            try (FileOutputStream fops = new FileOutputStream(file)) {
                fops.write(img);
                fops.flush();
                fops.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the full response body of a GET request, or null on any exception such as a bad URL
     * or a network error. Only a connect timeout of 15 seconds is set, and the connection is
     * always disconnected in finally.
     */
    public static byte[] getImageFromNetByUrl(String strUrl) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15 * 1000);
            try (InputStream inputStream = conn.getInputStream()) {
                return readInputStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Drains the stream in 1 KB chunks until read returns -1, then closes it. The whole content is
     * held in memory, so the size of the source bounds memory use.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        inputStream.close();
        return bos.toByteArray();
    }

    /**
     * Copies the stream to the named file unless the file already exists. After an IOException the
     * file is deleted so that no partial copy remains, while a FileNotFoundException only prints
     * its trace.
     */
    public static void readInputStream(String fileName, InputStream inSt) {
        File fileDown = new File(fileName);
        if (fileDown.exists()) // 本地文件存在直接取
        {
            return;
        } else {
            File file = new File(fileName);
            try {
                if (!file.exists()) {
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // 缓冲区不能为空，否则read会一直返回0
                        byte[] buff = new byte[Math.max(inSt.available(), 1024)];
                        int i = 0;
                        while ((i = inSt.read(buff)) != -1) {
                            fos.write(buff, 0, i);
                        }
                        fos.flush();
                        fos.close();
                    }
                    inSt.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
        }
    }

    /**
     * Joins path and fileName without adding a separator, so path must end with one.
     */
    public static boolean isExistsFileInTheDir(String path, String fileName) {
        try {
            String strImagePath = path + fileName;
            return new File(strImagePath).exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static void loadImage(final Context ctx, final String url, final ImageView imageView, String fileName) {
    }

    /**
     * 获取相机照片的保存目录。
     *
     * @return 小米手机返回DCIM/Camera/，其他返回DCIM/。
     */
    public static String getCameraPath() {
        // The brand check picks the camera subfolder on that vendor's devices and the DCIM root on
        // all others.
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            return SDCardUtil.SDCardRoot + "DCIM/Camera/";
        } else {
            return SDCardUtil.SDCardRoot + "DCIM/";
        }
    }

    /**
     * Looks for the named file in the ErpImage folder and returns its full path. It returns an
     * empty string when the folder or file is missing, or on any exception.
     */
    public static String isExistsPhoto(String name) {
        try {
            String storage = "ErpImage";
            String dirPath = SDCardUtil.SDCardRoot + storage;

            File folderFile = new File(dirPath);
            if (folderFile.exists()) {
                folderFile.mkdir();
            } else {
                return "";
            }
            String filePath = dirPath + "/" + name;
            if (new File(filePath).exists()) {
                return filePath;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean saveBitmap(Context mContext, byte[] imgDatas, String myCaptureFile) {

        String strPath = "";
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            strPath = SDCardUtil.SDCardRoot + "/DCIM/Camera/" + myCaptureFile;
        } else {
            Log.v("qwe", "002");
            strPath = SDCardUtil.SDCardRoot + "DCIM/" + myCaptureFile;
        }

        File file = new File(strPath);
        if (file.exists()) {
            file.delete();
        }


        boolean isSuccess = ImageManager.writeImageToDisk(imgDatas, strPath);

        if (isSuccess) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + strPath));
            mContext.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    /**
     * Copies in 1 KB chunks and returns false on any exception, such as a missing source or an
     * unwritable target.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            //读入原文件
            try (InputStream inStream = new FileInputStream(oldPath);
                 FileOutputStream fs = new FileOutputStream(newPath)) {
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) > 0) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Copies the file into newDirPath under its original name, creating only the last level of the
     * directory if it is missing.
     */
    public static boolean copyFileToDir(String oldPath, String newDirPath) {

        File dirFile = new File(newDirPath);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        String filePath = new File(oldPath).getName();
        String newPath = newDirPath + "/" + filePath;

        try {
            int byteread = 0;
            //读入原文件
            try (InputStream inStream = new FileInputStream(oldPath);
                 FileOutputStream fs = new FileOutputStream(newPath)) {
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) > 0) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static String getFileNameFromUrl(String url) {
        String fileName = "";
        if (url.indexOf("\\") != -1) {
            fileName = url.substring(url.lastIndexOf("\\") + 1);
        } else if (url.indexOf("/") != -1) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        }
        if (!fileName.contains(".")) {
            fileName = fileName + getSuffix(url);
        }
        return fileName;
    }

    /**
     * Opens the URL and lets URLConnection guess the type from the leading bytes, which needs the
     * mark support that BufferedInputStream provides. This is blocking network I/O.
     */
    public static String getSuffix(String url) {
        String urlContentType = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.connect();
            try (InputStream stream = new BufferedInputStream(urlConnection.getInputStream())) {
                urlContentType = java.net.URLConnection.guessContentTypeFromStream(stream);// Guess
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        //兼容
        if (urlContentType == null || urlContentType.equals("") || !urlContentType.contains("/")) {
            return ".jpg";
        }
        return "." + urlContentType.substring(urlContentType.lastIndexOf("/") + 1);
    }

}
