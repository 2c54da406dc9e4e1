/*
 * Loads files from the app's asset store through a shared singleton and returns them as bytes or
 * as UTF-8 text, optionally passing the bytes through a native helper first. Callers must set
 * context before any read. readText passes the decrypt flag to readBytes and turns every failure
 * or empty result into an empty string.
 */
package app.assets;

import android.content.Context;

import com.lightcone.jni.exceptionhandle.ExceptionHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetReader
{
    /**
     * Single shared instance created in the static initializer, so context and decrypt are shared
     * by every caller.
     */
    public static AssetReader instance;

    static {
        AssetReader.instance = new AssetReader();
    }

    public Context context;
    // When set, the read bytes are passed through the native helper before use.
    public boolean decrypt;

    public String readText(final String path) {
        final boolean b = this.decrypt;
        String s;
        try {
            final byte[] bytes;
            // A null result from a failed read and a zero-length asset both take the empty-string
            // branch.
            if ((bytes = this.readBytes(path, b)) != null && bytes.length != 0) {
                s = new String(bytes, "utf-8");
            }
            else {
                s = "";
            }
            return s;
        }
        catch (Exception ex) {
            return "";
        }
    }

    public final byte[] readBytes(final String s, final boolean b) {
        try {
            final InputStream open = this.context.getAssets().open(s);
            // Copies through a 1000-byte buffer while the output stream grows as needed, so a
            // 2500-byte asset is read in three passes of 1000, 1000 and 500 bytes.
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1000);
            final byte[] array = new byte[1000];
            while (true) {
                final int read = open.read(array);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
            open.close();
            byteArrayOutputStream.close();
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            if (b) {
                // The native call runs under the class lock, so concurrent readers pass through it
                // one at a time.
                synchronized (AssetReader.class) {
                    return ExceptionHelper.ll111l1llll(byteArray);
                }
            }
            return byteArray;
        }
        catch (Exception ex) {
            // Any exception, including a missing asset or an unset context, yields null, which
            // readText maps to an empty string.
            return null;
        }
    }
}
