/*
 * Stand-in for the support library's ActivityCompat/ContextCompat permission calls (shrunk name),
 * over the framework's own calls.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    /** Requests the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
