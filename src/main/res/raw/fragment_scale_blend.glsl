precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;
uniform float u_Scaling;

// Input 1 (texture) tiled u_Scaling times and multiplied into input 0.
void main() {
    vec4 base = texture2D(u_Texture0, v_TexCoord);
    vec4 tex = texture2D(u_Texture1, fract(v_TexCoord * max(u_Scaling, 0.0001)));
    vec3 mixed = base.rgb * mix(vec3(1.0), tex.rgb, tex.a);
    gl_FragColor = vec4(mixed, base.a);
}
