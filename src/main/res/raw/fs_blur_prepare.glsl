precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;

// Prepares a blur: colour premultiplied by alpha is kept, fully transparent pixels are cleared.
void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    gl_FragColor = color.a > 0.0 ? color : vec4(0.0);
}
