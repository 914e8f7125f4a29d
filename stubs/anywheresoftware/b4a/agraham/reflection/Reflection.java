// Stand-in for the B4A Reflection library: calls methods and reads fields of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.Map;

public class Reflection {
	private static final Map<String, Class<?>> PRIMITIVES = Map.of("int", int.class, "boolean", boolean.class);
	public Object Target;

	public Context GetContext(BA ba) {
		return BA.applicationContext != null ? BA.applicationContext : ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return RunMethod4(method, new Object[0], new String[0]);
	}

	/** argType "java.lang.int", "java.lang.boolean" or "java.lang.String": arg is converted to it. */
	public Object RunMethod2(String method, String arg, String argType) throws Exception {
		Class<?> t = type(argType);
		Object v = t == int.class ? (Object) Integer.valueOf(arg) : t == boolean.class ? (Object) Boolean.valueOf(arg) : arg;
		return Target.getClass().getMethod(method, t).invoke(Target, v);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] t = new Class<?>[types.length];
		for (int i = 0; i < t.length; i++)
			t[i] = type(types[i]);
		return Target.getClass().getMethod(method, t).invoke(Target, args);
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	/** Any field, also private, of Target's class or its superclasses. */
	public Object GetField(String field) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(field)) {
					f.setAccessible(true);
					return f.get(Target);
				}
		throw new NoSuchFieldException(field);
	}

	/** Raises sub(view tag) on ba when the view Target is clicked. */
	public void SetOnClickListener(final BA ba, final String sub) {
		((View) Target).setOnClickListener(v -> ba.raiseEvent(v, sub, v.getTag()));
	}

	/** Raises sub(view tag) on ba on a long click; the sub's result says whether it was consumed. */
	public void SetOnLongClickListener(final BA ba, final String sub) {
		((View) Target).setOnLongClickListener(v -> {
			Object r = ba.raiseEvent(v, sub, v.getTag());
			return r == null || (Boolean) r;
		});
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		Class<?> c = PRIMITIVES.get(name.replace("java.lang.", ""));
		return c != null ? c : Class.forName(name);
	}
}
