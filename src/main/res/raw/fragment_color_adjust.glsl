precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform float u_Saturation;
uniform float u_Contrast;
uniform float u_Brightness;

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    vec3 rgb = color.rgb + u_Brightness * color.a;
    rgb = (rgb - 0.5 * color.a) * u_Contrast + 0.5 * color.a;
    float luma = dot(rgb, vec3(0.2125, 0.7154, 0.0721));
    rgb = mix(vec3(luma), rgb, u_Saturation);
    gl_FragColor = vec4(clamp(rgb, 0.0, color.a), color.a);
}
