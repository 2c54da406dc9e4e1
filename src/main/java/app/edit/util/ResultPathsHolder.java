package app.edit.util;

import java.io.Serializable;

/**
 * Holds the file paths used during server-based editing:
 * the source image, cartoon/segmentation images, further results
 * and thumbnails.
 * <p>
 * The object is serializable so that it can be saved or transferred across activities.
 *
 * <blockquote><pre>
 * ResultPathsHolder holder = new ResultPathsHolder();
 * holder.sourcePath = …;
 * holder.resultCartoonPath = …;
 * </pre></blockquote>
 *
 * @see EditServerActivity#pathParam
 */
public class ResultPathsHolder implements Serializable {
    /**
     * All paths start null. String fields keep the class serializable; sourcePath,
     * resultCartoonPath and resultPath2 are read when the compare images are built.
     */
    public String sourcePath;
    public String resultCartoonPath;
    public String resultForServerPath;
    public String sourceForServerPath;
    public String humanSegPath;
    public String humanSegKoloroPath;
    public String resultPath2;
    public String resultPath3Thumb;
    public String resultPath4Thumb;
    public String resultPath7;
    public String resultPath8;
}
