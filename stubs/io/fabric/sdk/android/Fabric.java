// Stand-in for the crash-reporting framework's entry point (a service that cannot be had): keeps its context and kits.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
	private static Fabric instance;
	private final Context context;
	private final Kit[] kits;

	private Fabric(Context context, Kit[] kits) {
		this.context = context;
		this.kits = kits;
	}

	/** Makes fabric the current instance. */
	public static Fabric with(Fabric fabric) {
		instance = fabric;
		return fabric;
	}

	public static Fabric getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public Kit[] getKits() {
		return kits;
	}

	public static class Builder {
		private final Context context;
		private Kit[] kits = new Kit[0];

		public Builder(Context context) {
			this.context = context;
		}

		public Builder kits(Kit... kits) {
			this.kits = kits;
			return this;
		}

		public Fabric build() {
			return new Fabric(context, kits);
		}
	}
}
