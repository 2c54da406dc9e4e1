// Before / after compare: inputImageTexture2 left of offset (0..1 across the width),
// inputImageTexture right of it, with a white divider line when showLine is set.
precision highp float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float offset;
uniform int showLine;

void main() {
    vec4 after = texture2D(inputImageTexture, textureCoordinate);
    vec4 before = texture2D(inputImageTexture2, textureCoordinate2);
    vec4 color = textureCoordinate.x < offset ? before : after;
    if (showLine != 0 && abs(textureCoordinate.x - offset) < 0.002) {
        color = vec4(1.0);
    }
    gl_FragColor = color;
}
