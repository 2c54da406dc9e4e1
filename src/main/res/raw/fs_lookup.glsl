precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;

// Colour lookup table in u_Texture1: 512x512, 8x8 tiles of 64x64, blue picks the tile.
void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    vec3 c = color.a > 0.0 ? clamp(color.rgb / color.a, 0.0, 1.0) : vec3(0.0);
    float blue = c.b * 63.0;
    vec2 q1 = vec2(floor(mod(floor(blue), 8.0)), floor(floor(blue) / 8.0));
    vec2 q2 = vec2(floor(mod(ceil(blue), 8.0)), floor(ceil(blue) / 8.0));
    vec2 p = vec2(0.5 / 512.0) + (0.125 - 1.0 / 512.0) * c.rg;
    vec4 c1 = texture2D(u_Texture1, q1 * 0.125 + p);
    vec4 c2 = texture2D(u_Texture1, q2 * 0.125 + p);
    vec3 rgb = mix(c1.rgb, c2.rgb, fract(blue));
    gl_FragColor = vec4(rgb * color.a, color.a);
}
