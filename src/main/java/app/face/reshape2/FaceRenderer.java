/*
 * Reshapes a face in up to two GPU passes over one input texture. renderFace copies the detection
 * mesh, landmarks and intensities into firstPass and draws into its render target. The result goes
 * either to downstream targets or, through FirstPassListener, into outputTexture. When the
 * detection mesh needs a transform, secondPass draws outputTexture through that mesh and
 * SecondPassListener overwrites outputTexture. Both passes share that field and must run in this
 * order, and renderFace returns whatever it holds at the end.
 */
package app.face.reshape2;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

import common.helper.BitmapToRawWriter;
import app.media.render.gl.filter.base.BufferUtils;
import app.gl.filter.FrameSize;
import app.gl.filter.GpuFilter;
import face.reshape.PipelineHolder;

public class FaceRenderer extends PipelineHolder {

    public ReshapeProgram firstPass;
    public SecondPassProgram secondPass;

    /**
     * Written only by the pass listeners, which fire only when a pass has no targets; otherwise it
     * keeps its previous value and renderFace returns that.
     */
    public int outputTexture;
    public RectF faceRect;
    /**
     * Flat x,y floats handed to firstPass.points; half its length sets how many vec2 values are
     * uploaded.
     */
    public float[] landmarks;
    public FaceReshaper detection;

    /**
     * Both passes get the same frame size, so each renders at the input's original width and
     * height.
     */
    public FaceRenderer(Context context, FrameSize mInputFrameSize) {
        firstPass = new ReshapeProgram(context, mInputFrameSize);
        secondPass = new SecondPassProgram(context, mInputFrameSize);
        detection=new FaceReshaper();
    }

    /**
     * Must run on the thread with the current GL context; deltaX and deltaY each need at least 57
     * entries, one per intensity slot.
     */
    public int renderFace(final int inputTexture, float[] deltaX, float[] deltaY){
        // 输入纹理从根节点进入渲染链
        this.firstPass.textureSlots.put(0, inputTexture);
        // 重塑配置参数
        float[] meshVertices = this.detection.state.vertexCoords;
        // A buffer is reallocated only when the mesh length changes, so a same-sized mesh reuses
        // the direct buffer; floats take 4 bytes each.
        if (meshVertices != null && meshVertices.length != this.firstPass.vertexCoords2.length) {
            this.firstPass.vertexBuffer2 = BitmapToRawWriter.toFloatBuffer(ByteBuffer.allocateDirect(meshVertices.length * 4));
        }
        this.firstPass.vertexCoords2 = meshVertices;
        float[] meshTexCoords = this.detection.state.texCoords;
        if (meshTexCoords != null && meshTexCoords.length != this.firstPass.texCoords.length) {
            this.firstPass.texCoordBuffer = BitmapToRawWriter.toFloatBuffer(ByteBuffer.allocateDirect(meshTexCoords.length * 4));
        }
        this.firstPass.texCoords = meshTexCoords;
        short[] meshIndices = this.detection.state.indices;
        if (meshIndices != null && meshIndices.length != this.firstPass.indices.length) {
            // Indices take 2 bytes each, in native order as GL expects.
            this.firstPass.indexBuffer = ByteBuffer.allocateDirect(meshIndices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        }
        this.firstPass.indices = meshIndices;
        // points shares the landmarks array instead of copying it.
        this.firstPass.points = this.landmarks;
        this.firstPass.intensity = detection.state.intensity;
        Arrays.fill(this.firstPass.reshapeIntensities, 0.0F);
        for (int i = 0; i < this.firstPass.reshapeIntensities.length; i++) {
            // Maps a value in [0,1] to [-1,1] around 0.5; for example 0.75 gives 0.5 and 0.25
            // gives -0.5.
            this.firstPass.reshapeIntensities[i] = (deltaX[i] - 0.5f) * 2;
        }
        Arrays.fill(this.firstPass.reshapeIntensities2, 0.0F);
        for (int i = 0; i < this.firstPass.reshapeIntensities2.length; i++) {
            this.firstPass.reshapeIntensities2[i] = (deltaY[i] - 0.5f) * 2;
        }

        ReshapeProgram pass = this.firstPass;
        // A new listener each frame routes this pass's result back into outputTexture.
        pass.listener=new FirstPassListener(this);
        FrameSize frameSize = pass.size;
        // The render target is bound at the original frame size before it is cleared and drawn
        // into.
        pass.renderTarget.bind(frameSize.originalWidth, frameSize.originalHeight);
        frameSize = pass.size;
        // The target is cleared to transparent black.
        BitmapToRawWriter.clearBuffers(0, 0, frameSize.originalWidth, frameSize.originalHeight, 0.0f, 0.0f, 0.0f, 0.0f, GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(pass.programId);
        // Texture unit i samples textureSlots entry i; slot 0 holds inputTexture set above.
        for (int i = 0; i < pass.textureCount; i++) {
            // 使用数字索引值激活自定义纹理ID
            GLES20.glActiveTexture(pass.textureUnitIds.get(i));
            // 绑定自定义纹理ID
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, pass.textureSlots.get(i));
            // 绑定纹理句柄到着色器别名
            GLES20.glUniform1i(pass.textureIds[i], i);
        }
        ((Buffer) pass.vertexBuffer2.put(pass.vertexCoords2)).position(0);
        // outputWidth and outputHeight hold the aPosition and aTexCoord attribute locations cached
        // by FaceProgram.load.
        GLES20.glEnableVertexAttribArray(pass.outputWidth);
        GLES20.glVertexAttribPointer(pass.outputWidth, 2, GLES20.GL_FLOAT, false, 0, pass.vertexBuffer2);
        ((Buffer) pass.texCoordBuffer.put(pass.texCoords)).position(0);
        GLES20.glEnableVertexAttribArray(pass.outputHeight);
        GLES20.glVertexAttribPointer(pass.outputHeight, 2, GLES20.GL_FLOAT, false, 0, pass.texCoordBuffer);
        FrameSize frameSize2 = pass.size;
        // Height over width, for example 1280/720 gives about 1.78.
        GLES20.glUniform1f(pass.aspectRatioLocation, ((float) frameSize2.originalHeight) / frameSize2.originalWidth);
        GLES20.glUniform1f(pass.faceRadianLocation, pass.intensity);
        // Two floats per point, so the default 106-float array uploads as 53 vec2 values.
        GLES20.glUniform2fv(pass.pointsLocation, pass.points.length / 2, BufferUtils.createFloatBuffer(pass.points));
        GLES20.glUniform1fv(pass.reshapeIntensityLocation, pass.reshapeIntensities.length, BufferUtils.createFloatBuffer(pass.reshapeIntensities));
        GLES20.glUniform1fv(pass.reshapeIntensity2Location, pass.reshapeIntensities2.length, BufferUtils.createFloatBuffer(pass.reshapeIntensities2));
        ((Buffer) pass.indexBuffer).clear();
        pass.indexBuffer.put(pass.indices);
        ((Buffer) pass.indexBuffer).position(0);
        // Every index must be below the vertex count.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, pass.indices.length, GLES20.GL_UNSIGNED_SHORT, pass.indexBuffer);
        int[] frameIds = pass.renderTarget.ids;
        if (frameIds != null) {
            // This rebinds the framebuffer stored in ids[3] after drawing.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameIds[3]);
        }
        // ids[1] is taken as the pass output texture, and -1 stands for a target without ids.
        int[] outputIds = pass.renderTarget.ids;
        int firstResult;
        if (outputIds != null) {
            firstResult = outputIds[1];
        } else {
            firstResult = -1;
        }
        // Only a pass with no downstream targets reports through its listener, so with targets
        // outputTexture is not updated.
        if (pass.targets.isEmpty()) {
            GpuFilter.OnFinishListener listener = pass.listener;
            if (listener != null) {
                listener.onFinish(firstResult);
            }
        }
        // 输出纹理传给下游节点
        for (Map.Entry<GpuFilter, Integer> entry : pass.targets.entrySet()) {
            GpuFilter target = entry.getKey();
            int slot = entry.getValue();
            // Each target receives the result in the slot it registered under.
            target.textureSlots.put(slot, firstResult);
        }
        // Resets the u_Time uniform to 0 after the draw.
        GLES20.glUniform1f(pass.outputId, 0.0F);
        GLES20.glDisableVertexAttribArray(pass.outputWidth);
        BitmapToRawWriter.resetDrawState(pass.outputHeight, GLES20.GL_TEXTURE_2D, 0, 0);

        // The second pass runs only when the mesh angle or center differs from the identity
        // values; otherwise the first pass result is returned.
        if (this.detection.mesh.needsTransform()) {
            // 输入纹理从根节点进入渲染链
            this.secondPass.textureSlots.put(0, this.outputTexture);
            // The mesh's xCoords act as vertex positions and yCoords as texture coordinates in
            // this pass.
            float[] transformVertices = this.detection.mesh.xCoords;
            if (transformVertices != null && transformVertices.length != this.secondPass.vertexCoords.length) {
                this.secondPass.vertexBuffer = BitmapToRawWriter.toFloatBuffer(ByteBuffer.allocateDirect(transformVertices.length * 4));
            }
            this.secondPass.vertexCoords = transformVertices;
            float[] transformTexCoords = this.detection.mesh.yCoords;
            if (transformTexCoords != null && transformTexCoords.length != this.secondPass.texCoords.length) {
                this.secondPass.texCoordBuffer = BitmapToRawWriter.toFloatBuffer(ByteBuffer.allocateDirect(transformTexCoords.length * 4));
            }
            this.secondPass.texCoords = transformTexCoords;
            short[] transformIndices = this.detection.mesh.triangles;
            if (transformIndices != null && transformIndices.length != this.secondPass.indices.length) {
                this.secondPass.indexBuffer = ByteBuffer.allocateDirect(transformIndices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
            }
            this.secondPass.indices = transformIndices;

            SecondPassProgram second = this.secondPass;
            second.listener=new SecondPassListener(this);
            FrameSize secondSize = second.size;
            second.renderTarget.bind(secondSize.originalWidth, secondSize.originalHeight);
            secondSize = second.size;
            BitmapToRawWriter.clearBuffers(0, 0, secondSize.originalWidth, secondSize.originalHeight, 0.0f, 0.0f, 0.0f, 0.0f, GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(second.programId);
            for (int i = 0; i < second.textureCount; i++) {
                GLES20.glActiveTexture(second.textureUnitIds.get(i));
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, second.textureSlots.get(i));
                GLES20.glUniform1i(second.textureIds[i], i);
            }
            ((Buffer) second.vertexBuffer.put(second.vertexCoords)).position(0);
            GLES20.glEnableVertexAttribArray(second.outputWidth);
            GLES20.glVertexAttribPointer(second.outputWidth, 2, GLES20.GL_FLOAT, false, 0, second.vertexBuffer);
            ((Buffer) second.texCoordBuffer.put(second.texCoords)).position(0);
            GLES20.glEnableVertexAttribArray(second.outputHeight);
            GLES20.glVertexAttribPointer(second.outputHeight, 2, GLES20.GL_FLOAT, false, 0, second.texCoordBuffer);
            ((Buffer) second.indexBuffer).clear();
            second.indexBuffer.put(second.indices);
            ((Buffer) second.indexBuffer).position(0);
            // Unlike the first pass, only the texture samplers are set as uniforms here.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, second.indices.length, GLES20.GL_UNSIGNED_SHORT, second.indexBuffer);
            int[] secondFrameIds = second.renderTarget.ids;
            if (secondFrameIds != null) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, secondFrameIds[3]);
            }
            int[] secondOutputIds = second.renderTarget.ids;
            int secondResult;
            if (secondOutputIds != null) {
                secondResult = secondOutputIds[1];
            } else {
                secondResult = -1;
            }
            // As in the first pass, only a pass with no targets updates outputTexture, here
            // replacing the first result.
            if (second.targets.isEmpty()) {
                GpuFilter.OnFinishListener listener = second.listener;
                if (listener != null) {
                    listener.onFinish(secondResult);
                }
            }
            for (Map.Entry<GpuFilter, Integer> entry : second.targets.entrySet()) {
                GpuFilter target = entry.getKey();
                int slot = entry.getValue();
                target.textureSlots.put(slot, secondResult);
            }
            GLES20.glDisableVertexAttribArray(second.outputWidth);
            BitmapToRawWriter.resetDrawState(second.outputHeight, GLES20.GL_TEXTURE_2D, 0, 0);
        }
        return this.outputTexture;
    }

}
