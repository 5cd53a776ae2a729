// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.utils;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.reflect.ClassReflection;

/** Keeps one instance of each window class, made on first use. */
public class UIUtils {
    private static final ObjectMap<Class<?>, Object> windows = new ObjectMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> type) {
        Object window = windows.get(type);
        if (window == null) {
            try {
                window = ClassReflection.newInstance(type);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            windows.put(type, window);
        }
        return (T) window;
    }
}
