precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;

// Average of the two inputs.
void main() {
    gl_FragColor = mix(texture2D(u_Texture0, v_TexCoord), texture2D(u_Texture1, v_TexCoord), 0.5);
}
