// Blend mode hue: inputImageTexture is the base, inputImageTexture2 the layer on top, faded
// by opacity. Colours are un-premultiplied for the blend and composited (source-over) back.
precision highp float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float opacity;

float lum(vec3 c) {
    return dot(c, vec3(0.3, 0.59, 0.11));
}

vec3 clipColor(vec3 c) {
    float l = lum(c);
    float n = min(min(c.r, c.g), c.b);
    float x = max(max(c.r, c.g), c.b);
    if (n < 0.0) {
        c = l + ((c - l) * l) / (l - n);
    }
    if (x > 1.0) {
        c = l + ((c - l) * (1.0 - l)) / (x - l);
    }
    return c;
}

vec3 setLum(vec3 c, float l) {
    return clipColor(c + (l - lum(c)));
}

float sat(vec3 c) {
    return max(max(c.r, c.g), c.b) - min(min(c.r, c.g), c.b);
}

vec3 setSat(vec3 c, float s) {
    float mx = max(max(c.r, c.g), c.b);
    float mn = min(min(c.r, c.g), c.b);
    if (mx > mn) {
        return (c - mn) * s / (mx - mn);
    }
    return vec3(0.0);
}

vec3 blend(vec3 b, vec3 s) {
    return setLum(setSat(s, sat(b)), lum(b));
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
