/*
 * Holds a named download list for a classroom, pairing a display name with a list of FileB entries
 * that each carry a file name and a url, filled through setters.
 */
package repository.model.knowledge;

import java.util.List;

/**
 * 下载课堂的 的 文件列表
 */
public class DownloadCPBean {
    /**
     * 文件列表
     */
    private List<FileB> fileList;
    /**
     * 文件名称
     */

    private String name;

    public void setFileList(List<FileB> fileList) {
        this.fileList = fileList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FileB> getFileList() {
        return fileList;
    }

    public String getName() {
        return name;
    }

    /**
     * One entry in the list: the file name and its url, set independently.
     */
    public static class FileB {
        private String fileName;
        private String url;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
