precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform float u_TexelWidth;
uniform float u_TexelHeight;
uniform float u_SharpenAmount;

// Unsharp: centre against its four neighbours.
void main() {
    vec2 dx = vec2(u_TexelWidth, 0.0);
    vec2 dy = vec2(0.0, u_TexelHeight);
    vec4 centre = texture2D(u_Texture0, v_TexCoord);
    vec3 sum = texture2D(u_Texture0, v_TexCoord - dx).rgb
            + texture2D(u_Texture0, v_TexCoord + dx).rgb
            + texture2D(u_Texture0, v_TexCoord - dy).rgb
            + texture2D(u_Texture0, v_TexCoord + dy).rgb;
    vec3 rgb = centre.rgb * (1.0 + 4.0 * u_SharpenAmount) - sum * u_SharpenAmount;
    gl_FragColor = vec4(clamp(rgb, 0.0, centre.a), centre.a);
}
