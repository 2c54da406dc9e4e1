precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;

// Input 0 with the alpha of input 1.
void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    float mask = texture2D(u_Texture1, v_TexCoord).a;
    gl_FragColor = color * mask;
}
