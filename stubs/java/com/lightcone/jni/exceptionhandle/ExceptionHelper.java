/* Stand-in for the maker's native asset unpacker (not served by any registry): bundled assets here are plain, so the bytes come back unchanged. */
package com.lightcone.jni.exceptionhandle;

public class ExceptionHelper {

    public static byte[] ll111l1llll(byte[] data) {
        return data;
    }
}
