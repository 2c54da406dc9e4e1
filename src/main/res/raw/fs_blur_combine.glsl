precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;

// Blurred input 1 where the original input 0 is covered, keeping input 0's alpha.
void main() {
    vec4 original = texture2D(u_Texture0, v_TexCoord);
    vec4 blurred = texture2D(u_Texture1, v_TexCoord);
    vec3 rgb = blurred.a > 0.0 ? blurred.rgb / blurred.a : original.rgb;
    gl_FragColor = vec4(rgb * original.a, original.a);
}
