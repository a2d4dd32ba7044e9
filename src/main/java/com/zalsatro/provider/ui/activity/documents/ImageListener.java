/*
 * Single-method callback that receives the compressed image file once the user has picked an
 * image.
 */
package com.zalsatro.provider.ui.activity.documents;

import java.io.File;

public interface ImageListener {

    void onImageSelected(final File file);
}
