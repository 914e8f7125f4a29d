// Stand-in for the crash-reporting framework's Kit: what Fabric.Builder.kits accepts.
package io.fabric.sdk.android;

public interface Kit {
}
