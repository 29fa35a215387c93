/*
 * Finds every generated view binding class in the compiled classes directory and calls its static
 * inflate(LayoutInflater, ViewGroup, Boolean) by reflection, with a real app screen as context.
 * Passing false for attach must leave the root without a parent. A layout whose bound view cannot
 * be found throws during inflate, so inflating each class is the whole check.
 */
package com.lorderen.app.xzjk.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorderen.app.xzjk.ui.setting.activity.AboutUsActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Every binding class in the build inflates its layout and finds each view it binds; the data binding too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // An app screen as host: some custom views (the route-plan edit bar) expect one.
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // A relative path, so the test has to run with the module root as working directory.
        val dir = File("target/classes/com/lorderen/app/xzjk/databinding")
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map {
            Class.forName("com.lorderen.app.xzjk.databinding." + it.removeSuffix(".class"))
        }
        // Keeps an empty or wrong directory from passing with nothing checked.
        assertTrue(bindings.size > 50)
        bindings.forEach { cls ->
            val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            val binding = inflate.invoke(null, LayoutInflater.from(activity), FrameLayout(activity), false) as ViewBinding
            assertTrue(cls.simpleName, binding.root.parent == null)
            // smart is an included layout's binding; this checks that its own view was found too.
            if (binding is FragmentFindBinding) assertNotNull(binding.smart.smartRefresh)
        }
    }
}
