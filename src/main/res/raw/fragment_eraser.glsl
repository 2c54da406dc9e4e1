// Eraser brush: unit 0 is the image, unit 1 the current mask. Inside the brush circle around
// currPoint (texture coordinates, radius as a fraction of the width) mode 0 lowers the mask
// and mode 1 raises it again. The output is the new mask.
precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform vec2 currPoint;
uniform float radius;
uniform float ratio;
uniform int mode;
uniform int smart;
uniform float hardness;
uniform float alpha;

void main() {
    float mask = texture2D(inputImageTexture2, textureCoordinate2).a;
    float r = ratio > 0.0 ? ratio : 1.0;
    vec2 d = vec2(textureCoordinate.x - currPoint.x, (textureCoordinate.y - currPoint.y) / r);
    float dist = length(d);
    float edge = radius * clamp(hardness, 0.0, 1.0);
    float brush = 1.0 - smoothstep(edge, max(radius, edge + 0.0001), dist);
    if (smart != 0) {
        // only where the image itself is visible
        brush *= texture2D(inputImageTexture, textureCoordinate).a;
    }
    float strength = alpha > 0.0 ? alpha : 1.0;
    brush *= strength;
    if (mode == 0) {
        mask = mask * (1.0 - brush);
    } else {
        mask = mask + (1.0 - mask) * brush;
    }
    gl_FragColor = vec4(mask);
}
