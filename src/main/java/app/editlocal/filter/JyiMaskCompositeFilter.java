/*
 * Compiles the composite shader from the same two-input vertex source the eraser filter uses and
 * its own fragment source, then caches the attribute and uniform locations. The class has no
 * setters, so callers must bind the program and write its uniforms themselves.
 */
package app.editlocal.filter;

import android.opengl.GLES20;
import android.util.Log;

import app.gl.util.TextureUtils;
import com.calvinia.cartoon.R;

/**
 * 轮廓合成滤镜
 */
public class JyiMaskCompositeFilter {

    /**
     * Incremented once per constructed instance and never decreased in this class.
     */
    public static int instanceCount;

    public int positionLocation;
    public int textureCoordLocation;
    public int textureCoord2Location;
    /**
     * Replaced by the createProgram result in the constructor. Every lookup below returns -1 for a
     * name the linked shader lacks.
     */
    public int program = -1;
    public int vertexMatrixLocation;
    public int texMatrixLocation;
    public int imageTextureLocation;
    public int imageTexture2Location;

    public JyiMaskCompositeFilter() {
        // vertex and fragment shaders from raw resources
        program = TextureUtils.createProgram(
                TextureUtils.readRawText(R.raw.vertex_two_input_matrix),
                TextureUtils.readRawText(R.raw.fragment_mask_composite)
        );
        // The attribute names match the eraser filter's because both programs are built from
        // vertex_two_input_matrix.
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureCoord2Location = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");
        imageTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        imageTexture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");

        instanceCount++;
        Log.e("JYIMaskCompositeFilter", "JYIMaskCompositeFilter: " + program + "/" + textureCoordLocation + "/" +textureCoord2Location + "/" + imageTextureLocation + "/" + imageTexture2Location + "/");
    }
}
