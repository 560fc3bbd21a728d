/*
 * Read-only record of one history entry, built by callers and by HisUtils when it reads its JSON
 * back.
 */
package com.lorrolix.projection.bean;

/**
 * One picked file. File type 1 is an image, 2 audio, 3 video.
 */
public class HistoryBean {

    private String fileName;
    private String filePath;
    private int fileType;
    /**
     * time is stored as given; HistoryTest passes epoch milliseconds, which rows show as
     * year-month-day and 24-hour time.
     */
    private long time;

    public HistoryBean(String fileName, String filePath, int fileType, long time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileType = fileType;
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public long getTime() {
        return time;
    }
}
