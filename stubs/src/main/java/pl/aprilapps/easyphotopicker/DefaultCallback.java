/*
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry here serves. Written for
 * this project from its callers: picks an image through Android's own content chooser and hands
 * back a copy of it as a file.
 */
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback {

    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
