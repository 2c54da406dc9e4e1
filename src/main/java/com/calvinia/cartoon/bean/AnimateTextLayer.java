/*
 * Draws a template text layer into a bitmap and serves it as a GL texture during its time window.
 * init copies timing, size, colour, typeface and text from the template entry at an index and
 * clears image. changeText relies on the rect set by init: it builds a paint, draws the text into
 * a bitmap the size of that rect and passes the bitmap to the base layer. loadTexture decodes the
 * layer's stored image once and then reuses that texture id.
 */
package com.calvinia.cartoon.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.garviria.picsfeature.bean.template.TemplateProject;

import animate.template.AnimateTemplate;
import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import app.gl.util.TextureUtils;

/**
 * 动画模板中的文本图层
 */
public class AnimateTextLayer extends Layer {

    @JsonIgnore
    private long projectId;
    public long startTime;
    /**
     * 单位us
     */
    public long endTime;
    public String typeface;

    public String text = "Who are you really?";
    public float textSpacing;
    public int textSize = 66;
    public int color = Color.WHITE;
    @JsonIgnore
    private transient Bitmap textBitmap;
    private CanvasRect rect;
    @JsonIgnore
    private transient Paint paint;
    @JsonIgnore
    private transient CanvasRect rect1 = new CanvasRect(60, 0, 900, 400);
    @JsonIgnore
    private transient CanvasRect rect2 = new CanvasRect(60, 0, 900, 400);
    private static final transient long US_RATIO = 1000000L;


    /**
     * Only two names are matched; any other, such as "MONOSPACE", gets the default typeface, and a
     * null name throws because a String switch dereferences it.
     */
    private void setTypeface(String typeface) {
        switch (typeface) {
            case "DEFAULT_BOLD": {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            }
            case "SERIF": {
                paint.setTypeface(Typeface.SERIF);
                break;
            }
            default:
                paint.setTypeface(Typeface.DEFAULT);
                break;
        }
    }

    public void changeText(String text, boolean needSave) {
        paint = new Paint();
        setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setLetterSpacing(textSpacing);

        // The old bitmap is recycled before a new one replaces it.
        ImageUtils.recycle(textBitmap);
        this.text = text;

        // Centred horizontally: a 900-wide rect and 500-wide text give x = 200. y is the baseline
        // at half the height, so the glyphs sit above the middle.
        float x = (rect.width - paint.measureText(text)) / 2.0f;
        float y = rect.height / 2.0f;

        textBitmap = Bitmap.createBitmap(rect.wInt(), rect.hInt(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(textBitmap);
        canvas.drawText(text, x, y, paint);

        init(rect);

        if (needSave) {
            changeCacheImage(textBitmap, projectId);
        } else {
            super.changeImage(textBitmap, projectId);
        }
    }

    public void init(TemplateProject project, AnimateTemplate animateTemplate,
                     int index, Project baseProject) {
        this.projectId = baseProject.id;
        AnimateTemplate.AnimateParam animateParam = animateTemplate.animateParams.get(index);
        AnimateTemplate.TextInfo textInfo = animateParam.textInfo;
        TemplateLayer layer = animateTemplate.templateLayers.get(index);
        // Seconds to microseconds, e.g. 1.2 becomes 1200000.
        startTime = (long) (animateParam.startTime * US_RATIO);
        endTime = (long) (animateParam.endTime * US_RATIO);
        textSize = textInfo.textSize;
        text = textInfo.text;

        rect = new CanvasRect(layer.rect);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one without a leading '#'.
        color = Color.parseColor(textInfo.textColorHexString);
        textSpacing = textInfo.textSpacing;
        typeface = textInfo.typeface;

        image = "";
    }

    @JsonIgnore
    public int loadTexture(long timeUs) {
        if (timeUs - startTime < 0) {
            return -1;
        }
        if (timeUs - startTime >= endTime - startTime) {
            return -1;
        }
        // -1 means not loaded yet; after the first upload the same id is returned on every call.
        if (textureId == -1) {
            textBitmap = BitmapFactory.decodeFile(getImagePathAbs(projectId));
            if (textBitmap == null) {
                return -1;
            }
            textureId = TextureUtils.loadTexture(textBitmap);
        }
        return textureId;
    }
}
