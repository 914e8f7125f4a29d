// Stand-in for the B4A runtime's SaxParser: the app initializes it but never parses.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class SaxParser {
	/** Nothing to prepare: the parser is only ever initialized. */
	public void Initialize(BA ba) {
	}

	public static class AttributesWrapper {
	}
}
