// Stand-in for the PermissionGen library: requests permissions and calls the @PermissionSuccess / @PermissionFail method of the request code by reflection.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;

/**
 * Checks whether every permission is already held and, if so, runs the target's success method at
 * once; otherwise asks the system, and the matching onRequestPermissionsResult overload later runs
 * the success method only for a non-empty, all-granted result, else the fail one.
 */
public class PermissionGen {

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        if (hasAll(activity, permissions)) {
            invoke(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void needPermission(Fragment fragment, int requestCode, String[] permissions) {
        if (hasAll(fragment.getActivity(), permissions)) {
            invoke(fragment, requestCode, true);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        invoke(activity, requestCode, granted(grantResults));
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        invoke(fragment, requestCode, granted(grantResults));
    }

    private static boolean hasAll(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean granted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls the public method annotated for this request code: the success one or the fail one.
     * A code with no annotated method (another helper's request) does nothing.
     */
    private static void invoke(Object target, int requestCode, boolean success) {
        for (Method method : target.getClass().getMethods()) {
            boolean match;
            if (success) {
                PermissionSuccess annotation = method.getAnnotation(PermissionSuccess.class);
                match = annotation != null && annotation.requestCode() == requestCode;
            } else {
                PermissionFail annotation = method.getAnnotation(PermissionFail.class);
                match = annotation != null && annotation.requestCode() == requestCode;
            }
            if (match) {
                try {
                    method.invoke(target);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
