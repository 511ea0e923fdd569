/*
 * Holds a generic type at runtime, captured either from an anonymous subclass's type argument or
 * from an explicit Type. The type is canonicalized once through TypeUtils, and its raw class and
 * hash are cached; equality compares the canonical types with TypeUtils.equal.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.types.TypeUtils;

public class TypeToken<T>
{
	public final Type type;
	public final Class rawType;
	public final int hash;
	
	public TypeToken()
	{
		final Type sup = getClass().getGenericSuperclass();
		// A subclass declared without a type argument has a plain Class superclass, which carries
		// no T.
		if (sup instanceof Class)
			throw new RuntimeException("Missing type parameter.");
		
		final ParameterizedType parameterized = (ParameterizedType)sup;
		type = TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
		rawType = TypeUtils.getRawType(type);
		hash = type.hashCode();
	}
	
	public TypeToken(final Type type)
	{
		// Calling getClass on a null type throws NullPointerException before any other work.
		type.getClass();
		this.type = TypeUtils.canonicalize(type);
		rawType = TypeUtils.getRawType(this.type);
		hash = this.type.hashCode();
	}
	
	@Override
	public final boolean equals(Object o)
	{
		return o instanceof TypeToken && TypeUtils.equal(type, ((TypeToken<?>)o).type);
	}
	
	@Override
	public final int hashCode()
	{
		return hash;
	}
	
	@Override
	public final String toString()
	{
		return TypeUtils.typeToString(type);
	}
}
