package com.cyvaza.j_libs.statistics.cyvaza;

/**
 * One file to upload: filePath drives upload and deletion; fileName appears in logs.
 */
public class UploadTask {
    public String filePath = "";
    public String fileName = "";

    public UploadTask(String name, String path) {
        filePath = path;
        fileName = name;
    }
}
