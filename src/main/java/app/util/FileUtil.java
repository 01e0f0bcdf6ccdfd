/*
 * Writes a string to, and reads it back from, a file in the app's private storage through the App
 * context. Both methods print and swallow every exception.
 */
package app.util;

import com.qualera.llxalprj.App;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static void writeFile(String filename, String str, int type) {
        FileOutputStream fos = null;
        try {
            App app = App.getInstance();
            // type is passed straight to openFileOutput as its mode, so it selects between
            // overwriting and appending. The string is encoded with the platform default charset.
            fos = app.openFileOutput(filename, type);
            fos.write(str.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFile(String filename) {
        FileInputStream fis = null;
        try {
            int byteSize = 1024;
            // The file is copied in 1024-byte chunks into memory until read returns -1. It is then
            // decoded with the default charset.
            ByteArrayOutputStream bos =
                    new ByteArrayOutputStream();
            App app = App.getInstance();
            fis = app.openFileInput(filename);
            byte[] buf = new byte[byteSize];
            int hasRead = 0;
            while ((hasRead = fis.read(buf)) != -1) {
                bos.write(buf, 0, hasRead);
            }

            return new String(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Any failure, including a missing file, ends here, so a missing file and an empty one
        // both give "".
        return "";
    }
}
