precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform float u_Saturation;
uniform float u_Contrast;
uniform float u_Brightness;
uniform sampler2D u_Texture1;

vec3 lookup(vec3 rgb, float alpha) {
    vec3 c = alpha > 0.0 ? clamp(rgb / alpha, 0.0, 1.0) : vec3(0.0);
    float blue = c.b * 63.0;
    vec2 q1 = vec2(floor(mod(floor(blue), 8.0)), floor(floor(blue) / 8.0));
    vec2 q2 = vec2(floor(mod(ceil(blue), 8.0)), floor(ceil(blue) / 8.0));
    vec2 p = vec2(0.5 / 512.0) + (0.125 - 1.0 / 512.0) * c.rg;
    vec4 c1 = texture2D(u_Texture1, q1 * 0.125 + p);
    vec4 c2 = texture2D(u_Texture1, q2 * 0.125 + p);
    return mix(c1.rgb, c2.rgb, fract(blue)) * alpha;
}

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    vec3 rgb = color.rgb + u_Brightness * color.a;
    rgb = (rgb - 0.5 * color.a) * u_Contrast + 0.5 * color.a;
    float luma = dot(rgb, vec3(0.2125, 0.7154, 0.0721));
    rgb = mix(vec3(luma), rgb, u_Saturation);
    // lookup table in input 1 (512x512, 8x8 tiles of 64x64)
    rgb = lookup(rgb, color.a);
    gl_FragColor = vec4(clamp(rgb, 0.0, color.a), color.a);
}
