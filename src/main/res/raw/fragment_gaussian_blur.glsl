precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;
uniform vec2 u_Size;
uniform float u_Sigma;

// Gaussian blur of input 0 (5x5 taps, sigma in pixels), masked where input 1 is light:
// input 1's luma picks between the sharp and the blurred image.
void main() {
    vec2 t = 1.0 / max(u_Size, vec2(1.0));
    float sigma = max(u_Sigma, 0.0001);
    vec4 sum = vec4(0.0);
    float weights = 0.0;
    for (int y = -2; y <= 2; y++) {
        for (int x = -2; x <= 2; x++) {
            vec2 o = vec2(float(x), float(y));
            float w = exp(-dot(o, o) / (2.0 * sigma * sigma));
            sum += texture2D(u_Texture0, v_TexCoord + o * t * sigma) * w;
            weights += w;
        }
    }
    vec4 blurred = sum / weights;
    vec4 sharp = texture2D(u_Texture0, v_TexCoord);
    float amount = dot(texture2D(u_Texture1, v_TexCoord).rgb, vec3(0.299, 0.587, 0.114));
    gl_FragColor = mix(sharp, blurred, amount);
}
