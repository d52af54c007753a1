/*
 * Inflates every generated view binding class found in the databinding source folder through its
 * static inflate(LayoutInflater) method, and fails with that class's name if a binding has no root
 * view.
 */
package com.jalridex.best;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Every layout inflates with its views, and its view binding finds each id with its type. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        // The inflater is wrapped in AppTheme so that theme attributes the layouts refer to can
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory, so the test must run from the module
        // root; if the folder is absent, listFiles returns null and the loop throws.
        File[] bindings = new File("src/main/java/com/jalridex/best/databinding").listFiles();
        for (File file : bindings) {
            // A file such as ActivityMainBinding.java becomes the class name
            // com.jalridex.best.databinding.ActivityMainBinding.
            String name = "com.jalridex.best.databinding." + file.getName().replace(".java", "");
            ViewBinding binding = (ViewBinding) Class.forName(name)
                    .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
        }
    }
}
