/*
 * Empty generic type that serves as the config call's response body; it declares no fields.
 */
package app.network.api;

public final class ConfigResponse<T> {}
