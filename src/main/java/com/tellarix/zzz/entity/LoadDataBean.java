package com.tellarix.zzz.entity;

/**
 * Start-up data kept by ConfigUtil; fileKey is the password of the update archive.
 */
public class LoadDataBean {

    /**
     * Stored as given. Null and empty values are not checked here.
     */
    private String fileKey;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
