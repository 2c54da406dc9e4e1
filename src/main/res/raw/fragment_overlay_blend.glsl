precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;

// Input 1 over input 0 in overlay mode.

float blendChannel(float b, float s) {
    return b <= 0.5 ? 2.0 * b * s : 1.0 - 2.0 * (1.0 - b) * (1.0 - s);
}

vec3 blend(vec3 b, vec3 s) {
    return vec3(blendChannel(b.r, s.r), blendChannel(b.g, s.g), blendChannel(b.b, s.b));
}

void main() {
    vec4 base = texture2D(u_Texture0, v_TexCoord);
    vec4 top = texture2D(u_Texture1, v_TexCoord);
    vec3 cb = base.a > 0.0 ? base.rgb / base.a : vec3(0.0);
    vec3 cs = top.a > 0.0 ? top.rgb / top.a : vec3(0.0);
    vec3 mixed = mix(cs, clamp(blend(cb, cs), 0.0, 1.0), base.a);
    gl_FragColor = vec4(mixed * top.a + base.rgb * (1.0 - top.a), top.a + base.a * (1.0 - top.a));
}
