/*
 * Sends debug and error messages to a replaceable Logger, which by default writes to logcat and
 * tags each line with the name Helper.name gives for the caller. log() writes only while DEBUG or
 * TO_FILE is true, but err() always writes. A private helper can append timestamped lines to a
 * text file on external storage.
 */
package sk.ixbevel.framework.helpers;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.util.Calendar;

public class Log {

    public final static boolean DEBUG = true;
    private static final boolean TO_FILE = false;
    private static final boolean IGNORE_ASSERTIONS = true;

    private static Logger logger = new Logger() {
        @Override
        public void log(String name, String value) {
            android.util.Log.i(name, value);
        }

        @Override
        public void err(String name, String value) {
            android.util.Log.e(name, value);
        }
    };

    /**
     * Runtime retention lets these markers be read by reflection while the app runs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DontLog {
        String info() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface LogAllErr {
        String info() default "";
    }

    public static void log(Object caller, String message) {
        if (DEBUG || Log.TO_FILE) {
            logger.log(Helper.name(caller), message);
        }
    }

    /**
     * Creates the directory and the file on first use and drops the message if the file cannot be
     * created. Each call opens a fresh appending FileWriter and adds one line: a newline, the
     * date-time, the caller name and the message, separated by dashes and tabs.
     */
    private static void logToFile(String callerName, String message) {
        String appPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(appPath + "/databaza_zakaznikov");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File logFile = new File(myDir, "log.txt");
        if (!logFile.exists())
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                return;
            }

        try {
            FileWriter fw = new FileWriter(logFile, true);
            fw.append("\n" + DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()) + " -\t" + callerName + " -\t" + message);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void err(Object caller, String message) {
        logger.err(Helper.name(caller), message);
    }

    public interface Logger {
        void log(String name, String value);

        void err(String name, String value);
    }
}
