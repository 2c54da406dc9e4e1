precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    gl_FragColor = vec4(color.a - color.rgb, color.a);
}
