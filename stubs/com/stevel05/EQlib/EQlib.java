// Stand-in for the B4A equalizer library: hands on to android.media.audiofx.Equalizer on the output mix.
package com.stevel05.EQlib;

import android.media.audiofx.Equalizer;

public class EQlib {
	private Equalizer eq;

	/** Leaves the library unavailable when the equalizer cannot be created. */
	public void Initialize() {
		try {
			eq = new Equalizer(0, 0);
		} catch (RuntimeException e) {
			eq = null;
		}
	}

	public boolean IsAvailable() {
		return eq != null;
	}

	public void Enable(boolean enabled) {
		eq.setEnabled(enabled);
	}

	public int GetNumberOfBands() {
		return eq.getNumberOfBands();
	}

	public short[] GetBandLevelRange() {
		return eq.getBandLevelRange();
	}

	public short GetBandLevel(short band) {
		return eq.getBandLevel(band);
	}

	public void SetBandLevel(short band, short level) {
		eq.setBandLevel(band, level);
	}
}
