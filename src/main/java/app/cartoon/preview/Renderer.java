package app.cartoon.preview;

/**
 * What a GlRenderView draws with. The only renderer in use is CartoonFilter, which GlRenderView
 * casts to for the actual drawing.
 */
public interface Renderer {
}
