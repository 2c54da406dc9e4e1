precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;

// Screen of the blurred input 1 over input 0 (glow).
void main() {
    vec4 base = texture2D(u_Texture0, v_TexCoord);
    vec4 glow = texture2D(u_Texture1, v_TexCoord);
    gl_FragColor = vec4(base.rgb + glow.rgb - base.rgb * glow.rgb, max(base.a, glow.a));
}
