precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform float u_TexelWidth;
uniform float u_TexelHeight;

// 3x3 box average, one texel apart.
void main() {
    vec4 sum = vec4(0.0);
    for (int y = -1; y <= 1; y++) {
        for (int x = -1; x <= 1; x++) {
            sum += texture2D(u_Texture0, v_TexCoord + vec2(float(x) * u_TexelWidth, float(y) * u_TexelHeight));
        }
    }
    gl_FragColor = sum / 9.0;
}
