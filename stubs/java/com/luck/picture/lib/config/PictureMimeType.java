// Working replacement for PictureSelector's media types (the library is not served). Own code,
// written from the callers, who only ever pick images.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images only: the picker asks the system for image/*. */
    public static int ofImage() {
        return 1;
    }

}
