/*
 * Creates uniquely named JPEG files in the public Pictures folder and turns image Uris into file
 * paths, asking the media store for content Uris and reading the path directly otherwise.
 */
package sk.ixbevel.framework.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UriHelper {

    public static File createTempImageFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored; if the folder still does not exist, createTempFile throws
        // IOException.
        dir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds a random part, so files made within the same second still get
        // different names.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }

    public static String getPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // The query gives null when no provider handles the Uri.
            if (cursor == null) {
                return null;
            }
            try {
                // Reads the DATA column of the first row, or null when nothing matched; the cursor
                // is closed either way.
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
