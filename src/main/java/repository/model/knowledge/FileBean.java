/*
 * Describes one downloadable file and derives missing details lazily. The URL, name, size and
 * format getters fill empty fields from related ones and cache the result. Instances can be passed
 * between Android components as a Parcelable.
 */
package repository.model.knowledge;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

public class FileBean implements Parcelable {

    private String fileUrl;               //文件url
    private String fileName;              //文件名，缺省取fileUrl中的文件名
    private long fileSize;                //文件大小，缺省为0
    private String fileSizeDesc;          //文件大小字符串
    private String fileFormat;            //文件格式
    private String url;                   //fileUrl为空时使用

    /**
     * An empty or null fileUrl is replaced by the url field, passed through ComTools.ToString, and
     * that value is kept for later calls.
     */
    public String getFileUrl() {
        if (fileUrl == null || fileUrl.equals("")) {
            fileUrl = getUrl();
        }
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        if (fileName == null || fileName.trim().equals("")) {
            fileUrl = getFileUrl();
            if (!fileUrl.equals("") && fileUrl.contains("/"))
                fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            else
                fileName = "";
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * A zero size is treated as unknown and parsed from fileSizeDesc, so "2048" gives 2048. A
     * non-numeric or null description leaves 0, and the parse is tried again on every call.
     */
    public long getFileSize() {
        if (fileSize == 0) {
            try {
                fileSize = Long.parseLong(fileSizeDesc);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }


    public String getUrl() {
        return ComTools.ToString(url);
    }

    /**
     * Derives the format from the text after the last dot of the resolved name, lowercased, so
     * "Report.PDF" gives "pdf". A name without a dot leaves the field unchanged.
     */
    public String getFileFormat() {
        if (fileFormat == null || fileFormat.trim().equals("")) {
            String name = getFileName().trim();
            if (name.contains("."))
                fileFormat = name.substring(name.lastIndexOf(".") + 1).toLowerCase().trim();
        }
        return fileFormat;
    }

    public String getFileSizeDesc() {
        return fileSizeDesc==null?"":fileSizeDesc;
    }

    public void setFileSizeDesc(String fileSizeDesc) {
        this.fileSizeDesc = fileSizeDesc;
    }

    public FileBean() {

    }

    /**
     * The name passed in wins unless it is null or blank. Otherwise it is cut from the URL after
     * its last "/", or left unset when the URL has no slash.
     */
    public FileBean(String fileUrl, String fileSizeDesc, String fileName) {
        this.fileUrl = fileUrl;
        this.fileSizeDesc = fileSizeDesc;
        if (fileName != null && !fileName.trim().equals(""))
            this.fileName = fileName;
        else if (!fileUrl.equals("") && fileUrl.contains("/"))
            this.fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. fileFormat is not carried over
     * and is derived again from the name when first requested.
     */
    protected FileBean(Parcel in) {
        fileUrl = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        fileSizeDesc = in.readString();
        url = in.readString();
    }

    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor, or fields would be read into the wrong
     * slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileUrl);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeString(fileSizeDesc);
        dest.writeString(url);
    }
}
