/*
 * Base for the face programs: load builds a program from a fixed vertex shader name and the given
 * fragment name under the shared face shader path. It then caches the attribute, texture sampler
 * and u_Time locations into GpuFilter fields.
 */
package face.reshape;

import android.content.Context;
import android.opengl.GLES20;

import app.gl.filter.GpuFilter;

public class FaceProgram extends GpuFilter {
    public void load(Context context, String s){
        createProgram(context, "mtxfndgy", s, "shader/face/");

        this.outputWidth = GLES20.glGetAttribLocation(programId, "aPosition");
        this.outputHeight = GLES20.glGetAttribLocation(programId, "aTexCoord");
        for (int i = 0; i < textureCount; i++) {
            // Unit 0 uses sTexture; later units use u_Texture1, u_Texture2 and so on.
            if (i == 0) {
                textureIds[i] = GLES20.glGetUniformLocation(programId, "sTexture");
            } else {
                textureIds[i] = GLES20.glGetUniformLocation(programId, "u_Texture" + i);
            }
        }
        outputId = GLES20.glGetUniformLocation(programId, "u_Time");
    }

}
