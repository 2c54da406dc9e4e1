package app.gl.filter2;

import static android.opengl.GLES20.*;

import java.nio.FloatBuffer;

import app.gl.util.TextureUtils;

/**
 * One full-quad pass over the input texture, with an optional colour lookup: type 0
 * (Filter.Type.LUT) and a valid lutTexture map every colour through a 512x512 LUT image (8x8 tiles of
 * 64x64), mixed with the original by intensity; grain adds that much film noise. Without a LUT the
 * input is copied. It must be constructed, drawn and released on a thread with a current GL context;
 * the caller binds the target and sets the viewport.
 */
public class FilterPass {

    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 vertexMatrix;\n"
            + "uniform mat4 textureMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = vertexMatrix * position;\n"
            + "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n"
            + "}\n";

    public static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D lutTexture;\n"
            + "uniform int useLut;\n"
            + "uniform float intensity;\n"
            + "uniform float grain;\n"
            + "uniform int keepAlpha;\n"
            + "float rand(vec2 co) {\n"
            + "    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);\n"
            + "}\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = color.rgb;\n"
            + "    if (useLut == 1) {\n"
            + "        vec3 c = color.a > 0.0 ? clamp(color.rgb / color.a, 0.0, 1.0) : color.rgb;\n"
            + "        float blue = c.b * 63.0;\n"
            + "        vec2 q1; q1.y = floor(floor(blue) / 8.0); q1.x = floor(blue) - q1.y * 8.0;\n"
            + "        vec2 q2; q2.y = floor(ceil(blue) / 8.0); q2.x = ceil(blue) - q2.y * 8.0;\n"
            + "        vec2 p1 = (q1 * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * c.rg);\n"
            + "        vec2 p2 = (q2 * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * c.rg);\n"
            + "        vec3 lut = mix(texture2D(lutTexture, p1).rgb, texture2D(lutTexture, p2).rgb, fract(blue));\n"
            + "        rgb = mix(c, lut, intensity) * color.a;\n"
            + "    }\n"
            + "    if (grain > 0.0) {\n"
            + "        rgb = clamp(rgb + (rand(textureCoordinate) - 0.5) * grain * color.a, 0.0, 1.0);\n"
            + "    }\n"
            + "    gl_FragColor = vec4(rgb, keepAlpha == 1 ? color.a : 1.0);\n"
            + "}\n";

    public int programId = -1;
    public int aPositionLocation;
    public int aTexCoordLocation;
    public int uVertexMatrixLocation;
    public int uTextureMatrixLocation;
    public int uInputTextureLocation;
    public int uLutTextureLocation;
    public int uUseLutLocation;
    public int uIntensityLocation;
    public int uGrainLocation;
    public int uKeepAlphaLocation;

    public FilterPass() {
        programId = TextureUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        aPositionLocation = glGetAttribLocation(programId, "position");
        aTexCoordLocation = glGetAttribLocation(programId, "inputTextureCoordinate");
        uVertexMatrixLocation = glGetUniformLocation(programId, "vertexMatrix");
        uTextureMatrixLocation = glGetUniformLocation(programId, "textureMatrix");
        uInputTextureLocation = glGetUniformLocation(programId, "inputImageTexture");
        uLutTextureLocation = glGetUniformLocation(programId, "lutTexture");
        uUseLutLocation = glGetUniformLocation(programId, "useLut");
        uIntensityLocation = glGetUniformLocation(programId, "intensity");
        uGrainLocation = glGetUniformLocation(programId, "grain");
        uKeepAlphaLocation = glGetUniformLocation(programId, "keepAlpha");
    }

    /**
     * Null buffers and matrices fall back to the full quad and the identity. type is the
     * Filter.Type ordinal; only LUT exists. keepAlpha keeps the input's alpha, otherwise the
     * output is opaque.
     */
    public void draw(FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, float[] vertexMatrix, float[] textureMatrix,
                     int inputTexture, int lutTexture, float intensity, float grain, int type, boolean keepAlpha) {
        glUseProgram(programId);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, inputTexture);
        glUniform1i(uInputTextureLocation, 0);
        boolean useLut = type == 0 && lutTexture > 0;
        if (useLut) {
            glActiveTexture(GL_TEXTURE1);
            glBindTexture(GL_TEXTURE_2D, lutTexture);
            glUniform1i(uLutTextureLocation, 1);
        }
        glUniform1i(uUseLutLocation, useLut ? 1 : 0);
        glUniform1f(uIntensityLocation, intensity);
        glUniform1f(uGrainLocation, grain);
        glUniform1i(uKeepAlphaLocation, keepAlpha ? 1 : 0);
        glUniformMatrix4fv(uVertexMatrixLocation, 1, false,
                vertexMatrix != null ? vertexMatrix : TextureUtils.IDENTITY_MATRIX, 0);
        glUniformMatrix4fv(uTextureMatrixLocation, 1, false,
                textureMatrix != null ? textureMatrix : TextureUtils.IDENTITY_MATRIX, 0);

        FloatBuffer positions = vertexBuffer != null ? vertexBuffer : TextureUtils.POSITION_BUFFER;
        FloatBuffer coords = texCoordBuffer != null ? texCoordBuffer : TextureUtils.TEX_COORD_BUFFER;
        positions.position(0);
        coords.position(0);
        glEnableVertexAttribArray(aPositionLocation);
        glVertexAttribPointer(aPositionLocation, 2, GL_FLOAT, false, 8, positions);
        glEnableVertexAttribArray(aTexCoordLocation);
        glVertexAttribPointer(aTexCoordLocation, 2, GL_FLOAT, false, 8, coords);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisableVertexAttribArray(aPositionLocation);
        glDisableVertexAttribArray(aTexCoordLocation);

        if (useLut) {
            glActiveTexture(GL_TEXTURE1);
            glBindTexture(GL_TEXTURE_2D, 0);
            glActiveTexture(GL_TEXTURE0);
        }
        glBindTexture(GL_TEXTURE_2D, 0);
        glUseProgram(0);
    }

    // parameters kept by configure for draw()
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public float[] vertexMatrix;
    public float[] textureMatrix;
    public int inputTexture = -1;
    public int lutTexture = -1;
    public float intensity;
    public float grain;
    public int type;
    public boolean keepAlpha;

    /**
     * Keeps the parameters of draw(...) for a later draw().
     */
    public void configure(FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, float[] vertexMatrix, float[] textureMatrix,
                          int inputTexture, int lutTexture, float intensity, float grain, int type, boolean keepAlpha) {
        this.vertexBuffer = vertexBuffer;
        this.texCoordBuffer = texCoordBuffer;
        this.vertexMatrix = vertexMatrix;
        this.textureMatrix = textureMatrix;
        this.inputTexture = inputTexture;
        this.lutTexture = lutTexture;
        this.intensity = intensity;
        this.grain = grain;
        this.type = type;
        this.keepAlpha = keepAlpha;
    }

    public void draw() {
        draw(vertexBuffer, texCoordBuffer, vertexMatrix, textureMatrix, inputTexture, lutTexture, intensity, grain, type, keepAlpha);
    }

    public void release() {
        if (programId != -1) {
            glDeleteProgram(programId);
            programId = -1;
        }
    }
}
