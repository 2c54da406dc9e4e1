precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform vec2 u_Size;
uniform float u_Radius;
uniform float u_Threshold;
uniform int u_Mode;
// Smoothing over a 7x7 grid spread across u_Radius pixels. Mode 1 keeps edges: a sample counts
// less the more its colour differs from the centre (u_Threshold is the colour distance squared
// at which its weight falls to 1/e). Mode 0 is a plain box average.
void main() {
    vec2 t = u_Radius / 3.0 / max(u_Size, vec2(1.0));
    vec4 center = texture2D(u_Texture0, v_TexCoord);
    vec4 sum = vec4(0.0);
    float weights = 0.0;
    for (int y = -3; y <= 3; y++) {
        for (int x = -3; x <= 3; x++) {
            vec4 c = texture2D(u_Texture0, v_TexCoord + vec2(float(x), float(y)) * t);
            float w = 1.0;
            if (u_Mode == 1) {
                vec3 d = c.rgb - center.rgb;
                w = exp(-dot(d, d) / max(u_Threshold, 0.0001));
            }
            sum += c * w;
            weights += w;
        }
    }
    gl_FragColor = sum / weights;
}
