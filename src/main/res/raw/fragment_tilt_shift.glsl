precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform float u_Radius;
uniform float u_BlendCoeff;

// Tilt shift: sharp band across the middle, blur growing with distance from it.
// u_Radius is the blur step in texels of a 1000 px image, u_BlendCoeff the band falloff.
void main() {
    float dist = abs(v_TexCoord.y - 0.5) * 2.0;
    float amount = clamp(pow(dist, max(abs(u_BlendCoeff), 0.1)), 0.0, 1.0);
    vec2 stepUv = vec2(abs(u_Radius) / 1000.0) * amount;
    vec4 sum = vec4(0.0);
    for (int y = -2; y <= 2; y++) {
        for (int x = -2; x <= 2; x++) {
            sum += texture2D(u_Texture0, v_TexCoord + vec2(float(x), float(y)) * stepUv);
        }
    }
    gl_FragColor = sum / 25.0;
}
