package media.gif;

import lib.gif.GifMaker;

/**
 * GIF 导出器：逐帧写 GIF 的 GifMaker，导出页面用这个名字（GifExporter.ExportListener 即
 * GifMaker.ExportListener）。
 */
public class GifExporter extends GifMaker {
}
