precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;

// Darkens towards the corners.
void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    float d = distance(v_TexCoord, vec2(0.5));
    float v = smoothstep(0.8, 0.3, d);
    gl_FragColor = vec4(color.rgb * v, color.a);
}
