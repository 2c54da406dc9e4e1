// Copies the processed frame to the encoder input surface.
precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D texture1;

void main() {
    gl_FragColor = texture2D(texture1, vTexCoord);
}
