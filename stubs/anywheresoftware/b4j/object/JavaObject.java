// Stand-in for the B4A JavaObject library: creates objects and calls their methods by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors())
			if (fits(c.getParameterTypes(), a)) {
				setObject(c.newInstance(a));
				return this;
			}
		throw new NoSuchMethodException(className + " constructor");
	}

	/** A real array of the component class, holding the items. */
	public JavaObject InitializeArray(String className, Object[] items) throws Exception {
		Object array = Array.newInstance(Class.forName(className), items.length);
		for (int i = 0; i < items.length; i++)
			Array.set(array, i, items[i]);
		setObject(array);
		return this;
	}

	/** Wraps the class itself: RunMethod then calls its static methods. */
	public JavaObject InitializeStatic(String className) throws Exception {
		setObject(Class.forName(className));
		return this;
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		Object o = getObject();
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : (o instanceof Class ? (Class<?>) o : o.getClass()).getMethods())
			if (m.getName().equals(method) && fits(m.getParameterTypes(), a))
				return m.invoke(o, a);
		throw new NoSuchMethodException(method);
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, args));
		return jo;
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < args.length; i++)
			if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		return true;
	}
}
