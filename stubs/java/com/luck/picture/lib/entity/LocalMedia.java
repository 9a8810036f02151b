// Working replacement for PictureSelector's LocalMedia (the library is not served). Own code,
// written from the callers. The system picker behind this replacement neither crops nor compresses,
// so a picked image is never cut or compressed and its path is the file to use.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + "}";
    }
}
