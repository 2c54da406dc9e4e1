precision mediump float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform float u_Param;
// Raises the colour to the power u_Param: above 1 darkens the mid tones, so dark lines get bolder.
void main() {
    vec4 c = texture2D(u_Texture0, v_TexCoord);
    gl_FragColor = vec4(pow(c.rgb, vec3(u_Param)), c.a);
}
