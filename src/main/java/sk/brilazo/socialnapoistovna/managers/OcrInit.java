/*
 * Builds a configured Tesseract engine in call(). It copies the two traineddata assets into a
 * tessdata folder on external storage. It then initializes English recognition from that folder,
 * limits the characters it may return, and returns the engine.
 */
package sk.brilazo.socialnapoistovna.managers;

import android.content.Context;
import android.os.Environment;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sk.ixbevel.framework.helpers.Async;

public class OcrInit extends Async<TessBaseAPI> {

    private final Context context;

    public OcrInit(Context context, Async.AsyncListener<TessBaseAPI> listener) {
        super(listener);
        this.context = context;
    }

    @Override
    public TessBaseAPI call() throws Throwable {
        TessBaseAPI result = new TessBaseAPI();
        File sdDir = Environment.getExternalStorageDirectory();
        File mRoot = new File(sdDir, "socpoist");
        File dataPath = new File(mRoot, "tessdata");
        dataPath.mkdirs();
        createFileIfNeeded(dataPath, "eng.traineddata");
        createFileIfNeeded(dataPath, "osd.traineddata");
        // init takes the directory that holds tessdata, not tessdata itself, and needs
        // eng.traineddata copied there first.
        result.init(mRoot.getAbsolutePath(), "eng", 0);
        result.setPageSegMode(1);
        // Recognition output is limited to uppercase letters, digits and '<'.
        result.setVariable("tessedit_char_whitelist", "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789<");
        return result;
    }

    private void createFileIfNeeded(File dataPath, String name) throws IOException {
        File file = new File(dataPath, name);
        try {
            // Only existence is checked, so a file already present is used as it is.
            if (!file.exists()) {
                InputStream is = context.getAssets().open("tesseract/tessdata/" + name);
                OutputStream os = new FileOutputStream(file);
                try {
                    copyFile(is, os);
                } finally {
                    is.close();
                    os.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // a part copied is no data: the next start copies it again
            file.delete();
            throw e;
        }
    }

    private void copyFile(InputStream input, OutputStream out) throws IOException {
        // read may fill less than the buffer, so only the bytes read are written; a 2500-byte
        // asset goes out as 1024, 1024 and 452.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
