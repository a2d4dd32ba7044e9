/*
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry here serves. Written for
 * this project from its callers: picks an image through Android's own content chooser and hands
 * back a copy of it as a file.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class EasyImage {

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO
    }

    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x1e20;

    private static int lastType;

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        lastType = type;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQ_PICK_PICTURE_FROM_GALLERY);
    }

    /**
     * Answers the chooser's result: the picked image is copied to the app's cache and handed over.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY) return;
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callbacks.onCanceled(ImageSource.GALLERY, lastType);
            return;
        }
        try {
            File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            callbacks.onImagesPicked(Collections.singletonList(file), ImageSource.GALLERY, lastType);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, lastType);
        }
    }
}
