precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform float u_Saturation;

void main() {
    vec4 color = texture2D(u_Texture0, v_TexCoord);
    float luma = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));
    gl_FragColor = vec4(clamp(mix(vec3(luma), color.rgb, u_Saturation), 0.0, color.a), color.a);
}
