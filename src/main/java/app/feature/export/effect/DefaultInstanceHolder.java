/*
 * Shared singleton; MaskedFilterCallback takes it as a constructor argument that it ignores.
 */
package app.feature.export.effect;

public class DefaultInstanceHolder {

    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
