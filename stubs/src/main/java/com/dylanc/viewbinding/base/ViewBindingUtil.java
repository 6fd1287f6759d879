/*
 * Small stand-in for ViewBindingUtil of the ViewBindingKTX library (com.dylanc.viewbinding):
 * the two inflateWithGeneric methods.
 */
package com.dylanc.viewbinding.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the ViewBinding named as a type argument of the owner's superclass chain, through
 * the binding class's static inflate method.
 */
public final class ViewBindingUtil {

    private ViewBindingUtil() {
    }

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater) {
        return inflate(genericOwner, new Class<?>[]{LayoutInflater.class},
                new Object[]{layoutInflater});
    }

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        return inflate(genericOwner, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                new Object[]{layoutInflater, parent, attachToParent});
    }

    /**
     * Walks from the owner's class up through its superclasses and uses the first type argument
     * that is a ViewBinding class with a matching inflate method; other arguments (such as a
     * presenter type) are skipped. An exception thrown by inflate itself is rethrown.
     */
    @SuppressWarnings("unchecked")
    private static <VB extends ViewBinding> VB inflate(Object genericOwner, Class<?>[] parameterTypes, Object[] args) {
        for (Class<?> cls = genericOwner.getClass(); cls != null; cls = cls.getSuperclass()) {
            Type superType = cls.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (!(argument instanceof Class) || !ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    continue;
                }
                Method method;
                try {
                    method = ((Class<?>) argument).getMethod("inflate", parameterTypes);
                } catch (NoSuchMethodException e) {
                    continue;
                }
                try {
                    return (VB) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException("There is no generic of ViewBinding.");
    }
}
