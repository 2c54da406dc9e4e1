/* Stand-in for Snap Kit's metrics model ServerEventBatch (Snap Kit, not served by any registry): a batch of business events; the app reads none of its fields. */
package com.snapchat.kit.sdk.core.metrics.model;

public final class ServerEventBatch {
}
