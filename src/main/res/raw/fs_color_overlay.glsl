precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform vec3 color;
uniform float opacity;

// Solid colour over the image at opacity, kept inside the image's alpha.
void main() {
    vec4 base = texture2D(u_Texture0, v_TexCoord);
    vec3 rgb = mix(base.rgb, color * base.a, opacity);
    gl_FragColor = vec4(rgb, base.a);
}
