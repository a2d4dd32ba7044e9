/*
 * Stand-in for Toasty (es.dmoral.toasty), which no registry here serves. Written for this project
 * from its callers: an error toast is a plain Android toast.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
