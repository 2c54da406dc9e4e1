precision highp float;
varying vec2 v_TexCoord;
uniform sampler2D u_Texture0;
uniform vec2 u_Size;
uniform float u_Radius;
uniform float u_Spacing;

// Halftone: a grid of dots u_Spacing pixels apart; each dot's radius (up to u_Radius) follows
// the darkness at its cell centre.
void main() {
    vec2 pixel = v_TexCoord * u_Size;
    float spacing = max(u_Spacing, 1.0);
    vec2 cell = floor(pixel / spacing) * spacing + spacing * 0.5;
    vec4 dotColor = texture2D(u_Texture0, cell / u_Size);
    float luma = dot(dotColor.rgb, vec3(0.299, 0.587, 0.114));
    float radius = u_Radius * sqrt(clamp(1.0 - luma, 0.0, 1.0));
    float dist = distance(pixel, cell);
    float ink = 1.0 - smoothstep(radius - 1.0, radius + 1.0, dist);
    gl_FragColor = vec4(mix(vec3(1.0), vec3(0.0), ink) * dotColor.a, dotColor.a);
}
