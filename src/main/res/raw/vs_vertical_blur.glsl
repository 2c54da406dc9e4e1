// Separable blur: nine taps along (texelWidthOffset, texelHeightOffset), centre in slot 0.
attribute vec4 a_Position;
attribute vec2 a_TexCoord;
uniform mat4 u_Matrix;
uniform float texelWidthOffset;
uniform float texelHeightOffset;
varying vec2 v_TexCoord;
varying vec2 blurCoordinates[9];

void main() {
    gl_Position = u_Matrix * a_Position;
    v_TexCoord = a_TexCoord;
    vec2 stepOffset = vec2(texelWidthOffset, texelHeightOffset);
    blurCoordinates[0] = a_TexCoord;
    blurCoordinates[1] = a_TexCoord - stepOffset;
    blurCoordinates[2] = a_TexCoord + stepOffset;
    blurCoordinates[3] = a_TexCoord - stepOffset * 2.0;
    blurCoordinates[4] = a_TexCoord + stepOffset * 2.0;
    blurCoordinates[5] = a_TexCoord - stepOffset * 3.0;
    blurCoordinates[6] = a_TexCoord + stepOffset * 3.0;
    blurCoordinates[7] = a_TexCoord - stepOffset * 4.0;
    blurCoordinates[8] = a_TexCoord + stepOffset * 4.0;
}
