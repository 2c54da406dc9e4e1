precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform vec2 u_Size;

// Edge strength (Sobel on luma) in pixel steps of 1 / u_Size, drawn dark on white.
float luma(vec2 uv) {
    return dot(texture2D(u_Texture0, uv).rgb, vec3(0.299, 0.587, 0.114));
}

void main() {
    vec2 t = 1.0 / max(u_Size, vec2(1.0));
    float tl = luma(v_TexCoord + vec2(-t.x, t.y));
    float tc = luma(v_TexCoord + vec2(0.0, t.y));
    float tr = luma(v_TexCoord + vec2(t.x, t.y));
    float ml = luma(v_TexCoord + vec2(-t.x, 0.0));
    float mr = luma(v_TexCoord + vec2(t.x, 0.0));
    float bl = luma(v_TexCoord + vec2(-t.x, -t.y));
    float bc = luma(v_TexCoord + vec2(0.0, -t.y));
    float br = luma(v_TexCoord + vec2(t.x, -t.y));
    float gx = (tr + 2.0 * mr + br) - (tl + 2.0 * ml + bl);
    float gy = (tl + 2.0 * tc + tr) - (bl + 2.0 * bc + br);
    float edge = clamp(length(vec2(gx, gy)), 0.0, 1.0);
    float a = texture2D(u_Texture0, v_TexCoord).a;
    gl_FragColor = vec4(vec3(1.0 - edge) * a, a);
}
