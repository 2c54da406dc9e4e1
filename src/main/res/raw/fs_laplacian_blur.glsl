precision highp float;
varying vec2 v_TexCoord;
varying vec2 blurCoordinates[9];
uniform sampler2D u_Texture0;
uniform vec2 u_Size;

// Nine-tap Gaussian along the direction the vertex shader set up.
void main() {
    vec4 sum = texture2D(u_Texture0, blurCoordinates[0]) * 0.18;
    sum += texture2D(u_Texture0, blurCoordinates[1]) * 0.15;
    sum += texture2D(u_Texture0, blurCoordinates[2]) * 0.15;
    sum += texture2D(u_Texture0, blurCoordinates[3]) * 0.12;
    sum += texture2D(u_Texture0, blurCoordinates[4]) * 0.12;
    sum += texture2D(u_Texture0, blurCoordinates[5]) * 0.09;
    sum += texture2D(u_Texture0, blurCoordinates[6]) * 0.09;
    sum += texture2D(u_Texture0, blurCoordinates[7]) * 0.05;
    sum += texture2D(u_Texture0, blurCoordinates[8]) * 0.05;
    gl_FragColor = sum;
}
