// Quad drawn onto the encoder input surface.
attribute vec4 position;
attribute vec4 textureCoordinate;
uniform mat4 vertexMatrix;
uniform mat4 textureMatrix;
varying vec2 vTexCoord;

void main() {
    gl_Position = vertexMatrix * position;
    vTexCoord = (textureMatrix * vec4(textureCoordinate.xy, 0.0, 1.0)).xy;
}
