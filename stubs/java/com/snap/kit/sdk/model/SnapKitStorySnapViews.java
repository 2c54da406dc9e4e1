/* Stand-in for Snap Kit's story view report model (Snap Kit, not served by any registry): the app reads none of its fields. */
package com.snap.kit.sdk.model;

public final class SnapKitStorySnapViews {
}
