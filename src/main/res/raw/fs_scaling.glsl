precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;
uniform float u_Scaling;

// Input 1 stretched by u_Scaling about the centre, drawn over input 0.
void main() {
    vec4 base = texture2D(u_Texture0, v_TexCoord);
    vec2 uv = (v_TexCoord - 0.5) / max(u_Scaling, 0.0001) + 0.5;
    vec4 top = texture2D(u_Texture1, uv);
    if (uv.x < 0.0 || uv.x > 1.0 || uv.y < 0.0 || uv.y > 1.0) {
        top = vec4(0.0);
    }
    gl_FragColor = top + base * (1.0 - top.a);
}
