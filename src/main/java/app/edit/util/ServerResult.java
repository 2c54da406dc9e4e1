package app.edit.util;

import core.app.cartoon.feature.server.ServerPathParam;

/**
 * The paths ServerResultCallback makes from a server result (result, outlined sticker image, the
 * two compare thumbnails, source and segmentation); EditServerActivity reads them as its pathParam.
 */
public class ServerResult extends ServerPathParam {
}
