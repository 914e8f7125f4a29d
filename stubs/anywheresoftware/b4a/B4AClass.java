// Stand-in for the B4A runtime's B4AClass: the base of B4A class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getActivityBA() {
			return ba.getActivityBA();
		}
	}
}
