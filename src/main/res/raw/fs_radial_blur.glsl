precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform vec2 u_Size;
uniform float d;

// Zoom blur towards the centre; d is the sampling step in pixels.
void main() {
    vec2 dirPx = (vec2(0.5) - v_TexCoord) * u_Size;
    float len = length(dirPx);
    vec2 stepUv = len > 0.0 ? dirPx / len * d / u_Size : vec2(0.0);
    vec4 sum = vec4(0.0);
    for (int i = 0; i < 12; i++) {
        sum += texture2D(u_Texture0, v_TexCoord + stepUv * float(i));
    }
    gl_FragColor = sum / 12.0;
}
