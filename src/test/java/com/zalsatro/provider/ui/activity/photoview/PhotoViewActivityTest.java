/*
 * Opens the photo viewer with a url and a name in its intent. It checks that the name becomes the
 * screen title. It also checks that the image view ends up holding a drawable even though the url
 * points at a file the backend does not have.
 */
package com.zalsatro.provider.ui.activity.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PhotoViewActivityTest extends AppTest {

    @Test
    public void showsThePhotoWithItsName() throws Exception {
        Intent intent = new Intent(context(), PhotoViewActivity.class)
                .putExtra("url", backend.url() + "storage/missing.jpg")
                .putExtra("name", "Ownership card");
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        assertEquals("Ownership card", activity.getTitle());
        // the camera placeholder shows until the image comes, and stays when it can't be had
        ImageView image = activity.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }
}
