// Blend mode normal: inputImageTexture is the base, inputImageTexture2 the layer on top, faded
// by opacity. Colours are un-premultiplied for the blend and composited (source-over) back.
precision highp float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float opacity;

vec3 blend(vec3 b, vec3 s) {
    return s;
}

void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 top = texture2D(inputImageTexture2, textureCoordinate2);
    vec3 cb = base.a > 0.0 ? base.rgb / base.a : vec3(0.0);
    vec3 cs = top.a > 0.0 ? top.rgb / top.a : vec3(0.0);
    float srcA = top.a * opacity;
    vec3 mixed = mix(cs, clamp(blend(cb, cs), 0.0, 1.0), base.a);
    gl_FragColor = vec4(mixed * srcA + base.rgb * (1.0 - srcA), srcA + base.a * (1.0 - srcA));
}
