/*
 * Sweeps every generated binding class in the app and checks that each one inflates and leaves no
 * bound view field null. Data-binding layouts are found by asking the merged mapper for each
 * R.layout id. ViewBinding classes are found by walking the compiled class directory and loading
 * each class reflectively. Each case runs through check, which records a failure instead of
 * throwing, so one run reports every broken binding at once. All inflation goes through one
 * AppCompat activity's inflater into a shared FrameLayout parent that is never attached to.
 */
package com.torrelia.care.viewer.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Every binding class inflates its layout and finds every view it binds. Cases: each layout the merged
 * data-binding mapper knows (inflated through DataBindingUtil, then every bound view field must be set), and each
 * ViewBinding class with its own inflate, or bound over the layout its adapter inflates (bind throws
 * "Missing required view with ID" when one is absent). Nested bindings are checked through their parents.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /** ViewBinding classes without inflate, and the layout the adapter that binds them inflates. */
    private static final Map<String, String> BOUND_OVER = Map.ofEntries(
            Map.entry("ChangeItemBinding", "hm_left_tv_right_checkout"), Map.entry("CloudPlanBinding", "item_cloud_plan"),
            Map.entry("SingleViewBinding", "item_action_top_stub_layout"),
            Map.entry("ViewRootBinding", "item_action_bottom_stub_layout"),
            Map.entry("DefaultItemBinding", "item_action_radio_layout"),
            Map.entry("IasSettingBinding", "item_action_switch_layout"), Map.entry("SwitchItemBinding", "item_detect_switch"),
            Map.entry("SensitivitySeekBarBinding", "item_detect_sensitivity"), Map.entry("ItemIconBinding", "item_detect_icon"),
            Map.entry("DetectItemBinding", "item_detect_sub"), Map.entry("DeviceSelectItemBinding", "choose_device_item_play_back"),
            Map.entry("GateItemBinding", "item_gateway_device"), Map.entry("CameraStatusBinding", "item_ipc_device"),
            Map.entry("NvrItemBinding", "item_nvr_device"), Map.entry("PackageItemBinding", "item_package_info_layout"),
            Map.entry("PackageRightBinding", "item_package_right_info_layout"),
            Map.entry("DeviceItemBinding2", "item_nvr_sub_device"));

    /**
     * Collects one line per failing binding; the single assertion at the end turns the whole list
     * into the failure message.
     */
    private final List<String> failures = new ArrayList<>();

    @Test
    public void everyBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity below takes the application's theme, so a missing theme would make every
        // themed view fail to inflate for an unrelated reason.
        assertTrue(app.getApplicationInfo().theme != 0);
        // An AppCompat activity in the application's theme, as the screens have: its inflater makes AppCompat views
        // and hosts <fragment> tags.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that the inflater taken afterwards already resolves
        // attributes against it.
        host.get().setTheme(app.getApplicationInfo().theme);
        LayoutInflater inflater = host.setup().get().getLayoutInflater();
        // A parent gives each layout root its layout params; every inflate passes false, so
        // nothing is ever added to it.
        ViewGroup parent = new FrameLayout(host.get());

        MergedDataBinderMapper mapper = new MergedDataBinderMapper();
        // The merged mapper starts empty; it only knows the app's layouts once the app's generated
        // mapper is added.
        mapper.addMapper(new com.torrelia.care.viewer.DataBinderMapperImpl());
        int dataBound = 0;
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            // A layout counts as data-bound only if the mapper maps its tag back to the same id;
            // for example, layout "preset_edit_item_layout" must map
            // "layout/preset_edit_item_layout_0" to R.layout.preset_edit_item_layout, and any
            // other result skips the field.
            if (mapper.getLayoutId("layout/" + f.getName() + "_0") != id) continue;
            dataBound++;
            check(f.getName(), () -> {
                ViewDataBinding b = DataBindingUtil.inflate(inflater, id, parent, false);
                // Turns a null binding into a recorded failure instead of a NullPointerException
                // inside boundFieldsSet.
                if (b == null) throw new AssertionError("no binding");
                // Stops at ViewDataBinding so that only the generated subclass fields are checked,
                // not the framework base class.
                boundFieldsSet(b, ViewDataBinding.class);
            });
        }

        int viewBound = 0;
        // The existing comment's idea in numbers: if the resource path is
        // "/build/classes/app/binding/AiAgentSectionBinding.class", cutting off the 38 characters
        // of self leaves "/build/classes/" as the root to walk.
        String self = "app/binding/AiAgentSectionBinding.class"; // a binding class: its directory root holds them all
        String url = getClass().getClassLoader().getResource(self).getPath();
        Path classes = Paths.get(url.substring(0, url.length() - self.length()));
        List<String> names;
        // Files.walk holds directory handles open, so the stream is closed by try-with-resources.
        try (Stream<Path> s = Files.walk(classes)) {
            // Names containing "$" are nested or anonymous classes and are skipped; dropping the
            // last 6 characters removes ".class", and slashes become dots to give a loadable class
            // name; sorting fixes the order of the failure list.
            names = s.map(p -> classes.relativize(p).toString())
                    .filter(n -> n.endsWith(".class") && n.contains("Binding") && !n.contains("$"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList();
        }
        for (String name : names) {
            // Loads without initializing, so no static initializer runs just to inspect the class.
            Class<?> c = Class.forName(name, false, getClass().getClassLoader());
            // Data-binding classes were already covered by the mapper pass, and interfaces or
            // abstract classes cannot be inflated, so all of these are skipped.
            if (!ViewBinding.class.isAssignableFrom(c) || ViewDataBinding.class.isAssignableFrom(c) || c.isInterface()
                    || Modifier.isAbstract(c.getModifiers())) continue;
            // The generated static inflate(LayoutInflater, ViewGroup, boolean) is looked up; find
            // returns null when a class has none.
            Method inflate = find(c, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            String layout = BOUND_OVER.get(c.getSimpleName());
            if (inflate == null && layout == null) continue; // bound only inside a parent binding: checked there
            viewBound++;
            check(c.getSimpleName(), () -> {
                // With inflate, the class builds its own views; otherwise its static bind(View)
                // runs over the layout that BOUND_OVER names, looked up by name; an unknown name
                // gives no valid id, so inflation throws and check records it.
                Object b = inflate != null ? inflate.invoke(null, inflater, parent, false)
                        : c.getMethod("bind", View.class).invoke(null, inflater.inflate(
                                app.getResources().getIdentifier(layout, "layout", app.getPackageName()), parent, false));
                // Checks up to Object so that fields declared in any superclass of a plain
                // ViewBinding are covered too.
                boundFieldsSet(b, Object.class);
            });
        }
        // Comparing with "" prints every recorded failure, one per line, when any exist.
        assertEquals("", String.join("\n", failures));
        // Lower bounds on the case counts keep the test from passing with nothing checked if the
        // mapper or the class walk finds nothing.
        assertTrue(dataBound + " data-binding layouts", dataBound > 100);
        assertTrue(viewBound + " view-binding classes", viewBound > 50);
    }

    /**
     * A custom functional interface is used because Runnable cannot throw the checked reflection
     * exceptions that these cases raise.
     */
    private interface Case { void run() throws Exception; }

    private void check(String name, Case c) {
        try {
            c.run();
        } catch (Throwable t) {
            // Reflective invoke wraps what the binding threw, so it is unwrapped to record the
            // real cause, such as "Missing required view with ID".
            Throwable e = t instanceof InvocationTargetException ? t.getCause() : t;
            failures.add(name + ": " + e);
        }
    }

    /**
     * Turns a missing method into null so that the caller can choose the bind path or skip the
     * class.
     */
    private static Method find(Class<?> c, String name, Class<?>... types) {
        try {
            return c.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Every view and nested binding a binding class holds (its public final instance fields) is set. */
    private static void boundFieldsSet(Object b, Class<?> stop) throws IllegalAccessException {
        // Walks from the runtime class up through its superclasses and stops before the given stop
        // class or Object, whichever comes first.
        for (Class<?> k = b.getClass(); k != stop && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // Only View or ViewBinding fields are checked, so nested bindings are checked
                // through their parent here.
                boolean held = View.class.isAssignableFrom(f.getType()) || ViewBinding.class.isAssignableFrom(f.getType());
                // Generated bound fields are public final instance fields; private, non-final or
                // static fields of the same type are ignored.
                if (held && Modifier.isPublic(m) && Modifier.isFinal(m) && !Modifier.isStatic(m) && f.get(b) == null) {
                    throw new AssertionError(k.getSimpleName() + "." + f.getName() + " is null");
                }
            }
        }
    }
}
