// Image on unit 0 with the mask on unit 1 shown as a red tint where erased; when showWidthRange
// is set a ring marks the brush position currPoint.
precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D texture;
uniform sampler2D texture2;
uniform int showWidthRange;
uniform float ratio;
uniform vec2 currPoint;

void main() {
    vec4 color = texture2D(texture, vTexCoord);
    float mask = texture2D(texture2, vTexCoord).a;
    color.rgb = mix(vec3(1.0, 0.3, 0.3), color.rgb, mask);
    if (showWidthRange != 0) {
        float r = ratio > 0.0 ? ratio : 1.0;
        vec2 d = vec2(vTexCoord.x - currPoint.x, (vTexCoord.y - currPoint.y) / r);
        float dist = length(d);
        if (abs(dist - 0.05) < 0.004) {
            color = vec4(1.0);
        }
    }
    gl_FragColor = color;
}
