// Shake: the image jitters around its place, a few pixels, driven by iTime (seconds).
precision highp float;
varying vec2 vTexCoord;
uniform sampler2D inputImageTexture;
uniform float iTime;
uniform vec2 iResolution;

void main() {
    vec2 pixel = 1.0 / max(iResolution, vec2(1.0));
    vec2 offset = vec2(sin(iTime * 43.0), cos(iTime * 37.0)) * 6.0 * pixel;
    vec2 uv = clamp(vTexCoord + offset, 0.0, 1.0);
    gl_FragColor = texture2D(inputImageTexture, uv);
}
