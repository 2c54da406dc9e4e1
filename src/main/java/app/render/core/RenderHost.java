/*
 * Type that layers attach to; it adds nothing beyond SizeSetter.
 */
package app.render.core;

import app.render.cache.SizeSetter;

public interface RenderHost extends SizeSetter
{
}
