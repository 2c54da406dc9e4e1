/*
 * Compiles one GL program per blend mode, pairing a shared vertex shader with that mode's fragment
 * shader, and draws two textures through it as one quad onto the bound target. The constructor
 * needs a current GL context, since it compiles the program and looks up the attribute and uniform
 * locations that every draw then reuses. draw binds the textures to units 0 and 1, sets the
 * opacity, draws a four-vertex strip and unbinds everything. release deletes the program, and
 * clones share it with the original.
 */
package app.gl.filter2;

import static android.opengl.GLES20.*;

import androidx.annotation.NonNull;

import common.helper.BitmapToRawWriter;
import app.gl.util.TextureUtils;

import lightcone.com.pack.R;

public class BlendFilter implements Cloneable {

    /**
     * -1 before creation and after release; release uses it to delete the program only once, and a
     * clone copies the same id.
     */
    public int programId = -1;
    public int aPositionLocation;
    public int aTexCoordLocation;
    public int aTexCoord2Location;
    public int uInputTextureLocation;
    public int uInputTexture2Location;
    public int uOpacityLocation;

    public BlendFilter(BlendMode mode) {
        super();

        // All 26 constants of BlendMode have a case, each pairing the shared b_vertex shader with
        // its own fragment shader; a null mode throws NullPointerException at the switch.
        switch (mode) {
            case NORMAL:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_normal));
                break;
            case DIFFERENCE:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_difference));
                break;
            case EXCLUSION:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_exclusion));
                break;
            case SOFTLIGHT:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_softlight));
                break;
            case MULTIPLY:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_multiply));
                break;
            case SCREEN:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_screen));
                break;
            case OVERLAY:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_overlay));
                break;
            case DARKEN:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_darken));
                break;
            case LIGHTEN:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_lighten));
                break;
            case COLORDODGE:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_colordodge));
                break;
            case COLORBURN:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_colorburn));
                break;
            case HARDLIGHT:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_hardlight));
                break;
            case LINEARDODGE:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_lineardodge));
                break;
            case LINEARBURN:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_linearburn));
                break;
            case VIVIDLIGHT:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_vividlight));
                break;
            case LINEARLIGHT:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_linearlight));
                break;
            case PINLIGHT:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_pinlight));
                break;
            case HARDMIX:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_hardmix));
                break;
            case SATURATION:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_saturation));
                break;
            case COLOR:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_color));
                break;
            case LUMINOSITY:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_luminosity));
                break;
            case SUBTRACT:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_subtract));
                break;
            case DIVIDE:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_divide));
                break;
            case HUE:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_hue));
                break;
            case DARKERCOLOR:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_darkercolor));
                break;
            case LIGHTERCOLOR:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_lightercolor));
                break;
            // Reached only by a constant added to BlendMode without a case here, which then blends
            // like NORMAL.
            default:
                programId = TextureUtils.createProgram(
                		TextureUtils.loadShader(R.raw.b_vertex),
                		TextureUtils.loadShader(R.raw.b_normal));
                break;
        }

        // Names must match the shader sources; a name the linked program lacks or does not use
        // yields -1.
        aPositionLocation = glGetAttribLocation(programId, "position");
        aTexCoordLocation = glGetAttribLocation(programId, "inputTextureCoordinate");
        aTexCoord2Location = glGetAttribLocation(programId, "inputTextureCoordinate2");
        uInputTextureLocation = glGetUniformLocation(programId, "inputImageTexture");
        uInputTexture2Location = glGetUniformLocation(programId, "inputImageTexture2");
        // A shader without an opacity uniform gives -1 here, and GL silently ignores glUniform1f
        // on location -1, so alpha then has no effect.
        uOpacityLocation = glGetUniformLocation(programId, "opacity");
    }

    /**
     * Draws textureId and textureId2 blended with alpha as opacity; the program must belong to the
     * context current on this thread.
     */
    public void draw(int textureId, int textureId2, float alpha) {
        glUseProgram(programId);

        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, textureId);
        BitmapToRawWriter.bindTexture(uInputTextureLocation, 0, GL_TEXTURE1, GL_TEXTURE_2D, textureId2);
        // The second sampler reads texture unit 1, so textureId2 must be bound on GL_TEXTURE1 when
        // the strip is drawn.
        glUniform1i(uInputTexture2Location, 1);

        glEnableVertexAttribArray(aPositionLocation);
        // Stride 8 is two floats of 4 bytes each per vertex, so coordinates are packed with no
        // gaps.
        glVertexAttribPointer(aPositionLocation, 2, GL_FLOAT, false, 8, TextureUtils.POSITION_BUFFER);
        glEnableVertexAttribArray(aTexCoordLocation);
        glVertexAttribPointer(aTexCoordLocation, 2, GL_FLOAT, false, 8, TextureUtils.TEX_COORD_BUFFER);
        glEnableVertexAttribArray(aTexCoord2Location);
        // Both coordinate attributes read the same buffer, so the two textures are sampled at the
        // same point for each pixel.
        glVertexAttribPointer(aTexCoord2Location, 2, GL_FLOAT, false,8, TextureUtils.TEX_COORD_BUFFER);

        glUniform1f(uOpacityLocation, alpha);

        // Four vertices as a triangle strip form two triangles covering the quad.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        glDisableVertexAttribArray(aPositionLocation);
        glDisableVertexAttribArray(aTexCoordLocation);
        glDisableVertexAttribArray(aTexCoord2Location);

        // First unbinds the texture on whichever unit is active, then on unit 0, leaving
        // GL_TEXTURE0 active for the next pass.
        glBindTexture(GL_TEXTURE_2D, 0);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, 0);

        // Leaving program 0 bound means no later call runs with this program by accident.
        glUseProgram(0);
    }

    /**
     * Needs the context the program was made in to be current; a second call does nothing because
     * programId is -1 by then.
     */
    public void release() {
        if (programId != -1) {
            glDeleteProgram(programId);
            programId = -1;
        }
    }

    /**
     * Shallow copy via Object.clone: the copy shares programId and locations, so releasing either
     * deletes the program the other still uses.
     */
    @NonNull
    public BlendFilter copy() throws CloneNotSupportedException {
        return (BlendFilter) super.clone();
    }

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        Object clone = super.clone();
        return clone;
    }

    /**
     * Each constant selects its fragment shader in the constructor; the order of constants plays
     * no part in that choice.
     */
    public enum BlendMode {
        NORMAL,
        MULTIPLY,
        SCREEN,
        OVERLAY,
        DARKEN,
        LIGHTEN,
        COLORDODGE,
        COLORBURN,
        HARDLIGHT,
        DIFFERENCE,
        EXCLUSION,
        LINEARBURN,
        DARKERCOLOR,
        LINEARDODGE,
        LIGHTERCOLOR,
        SOFTLIGHT,
        VIVIDLIGHT,
        LINEARLIGHT,
        PINLIGHT,
        HARDMIX,
        SUBTRACT,
        DIVIDE,
        HUE,
        SATURATION,
        COLOR,
        LUMINOSITY
    }


}
