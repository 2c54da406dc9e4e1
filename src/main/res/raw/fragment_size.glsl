precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform vec2 u_Size;

// Posterise into blocks of 1% of the shorter side.
void main() {
    float block = max(floor(min(u_Size.x, u_Size.y) * 0.01), 1.0);
    vec2 pixel = floor(v_TexCoord * u_Size / block) * block + block * 0.5;
    gl_FragColor = texture2D(u_Texture0, pixel / u_Size);
}
