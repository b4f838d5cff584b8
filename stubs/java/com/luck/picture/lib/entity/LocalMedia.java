/*
 * Stand-in for PictureSelector's LocalMedia (io.github.lucksiege:pictureselector:v3.11.1). The
 * served AAR's layouts can't be packed by the aapt used here (they reference constraint ids before
 * declaring them), so the library can't be put on the build. This keeps only the members the app
 * reads: a picked file's path and its cropped, compressed and real paths.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String cutPath;
    private String compressPath;
    private String realPath;

    public static LocalMedia generateLocalMedia(String path, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        return media;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public String getRealPath() { return realPath; }
    public void setRealPath(String realPath) { this.realPath = realPath; }
}
