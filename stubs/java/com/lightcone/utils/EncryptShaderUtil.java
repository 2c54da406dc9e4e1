/* Stand-in for the maker's model/shader asset loader (not served by any registry): reads the asset as it is, null when it is missing. */
package com.lightcone.utils;

import com.calvinia.cartoon.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class EncryptShaderUtil {

    public static final EncryptShaderUtil instance = new EncryptShaderUtil();

    public byte[] getBinFromAsset(String path) {
        try (InputStream in = App.context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
