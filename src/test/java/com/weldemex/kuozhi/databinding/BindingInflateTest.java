/*
 * Runs one test for each view-binding source file found in the two databinding source folders.
 * Each class is loaded by name and its static inflate is called with an inflater that carries the
 * app theme. The list of classes is read from paths relative to the working directory, so the
 * tests must run from the module folder. A binding with no three-argument inflate is treated as a
 * merge layout and is inflated into the parent.
 */
package com.weldemex.kuozhi.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every view-binding class inflates its layout and binds: a missing or mistyped view makes bind
 * throw.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingInflateTest {
    private final String mBindingClass;

    public BindingInflateTest(String bindingClass) {
        mBindingClass = bindingClass;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> bindings() {
        List<Object[]> bindings = new ArrayList<>();
        for (String pkg : new String[]{"com.weldemex.kuozhi.databinding", "com.weldemex.kuozhi.homework.databinding"}) {
            // The package name becomes a source path: each dot is turned into a slash under
            // src/main/java.
            File dir = new File("src/main/java/" + pkg.replace('.', '/'));
            // Every file name becomes a class name once .java is stripped. If the folder is
            // missing, list returns null and the loop throws.
            for (String file : dir.list()) {
                bindings.add(new Object[]{pkg + "." + file.replace(".java", "")});
            }
        }
        return bindings;
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Resets the shared event bus after every binding so that one run's state does not reach
        // the next.
        AppTestCase.resetEventBus();
    }

    @Test
    public void inflatesAndBinds() throws Exception {
        // The app theme is applied so that layouts using theme attributes can inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        Class<?> binding = Class.forName(mBindingClass);
        ViewGroup parent = new FrameLayout(inflater.getContext());
        Object bound;
        try {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            bound = inflate.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException merge) {
            // A <merge> layout's binding inflates into its parent.
            bound = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever inflate or bind throws. Rethrowing the cause makes the
            // test fail with the real error.
            throw (Exception) e.getCause();
        }
        // The root is checked only to use the result; a failed bind would already have thrown.
        assertNotNull(((ViewBinding) bound).getRoot());
    }
}
