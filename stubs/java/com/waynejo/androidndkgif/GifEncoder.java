/* Stand-in for AndroidNDKGif's GifEncoder (com.waynejo:androidndkgif, not served by any registry): only the encoding type the callers pass; the encoding itself is lib.gif.GifMaker. */
package com.waynejo.androidndkgif;

public class GifEncoder {

    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST
    }
}
