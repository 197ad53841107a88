/*
 * Tests the DeviceConfigCache singleton: getConfig makes a config for an id and returns the same
 * object until removeConfig or clearConfigs drops it, a flag reads false once its config is
 * removed, and an empty id is never stored. All tests share one instance, so each uses its own
 * ids.
 */
package viewer.devicecache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrelia.framwork.bean.DeviceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigCacheTest {

    @Test
    public void keepsADevicesConfigUntilRemoved() {
        DeviceConfigCache cache = DeviceConfigCache.getInstance();
        DeviceConfig config = cache.getConfig("dev-1");
        cache.putFlag("dev-1", true);
        assertSame(config, cache.getConfig("dev-1"));
        assertTrue(cache.getFlag("dev-1"));

        cache.removeConfig("dev-1");
        assertNotSame(config, cache.getConfig("dev-1"));
        assertFalse(cache.getFlag("dev-1"));
    }

    @Test
    public void clearConfigsDropsEveryDevice() {
        DeviceConfigCache cache = DeviceConfigCache.getInstance();
        DeviceConfig a = cache.getConfig("dev-a");
        cache.clearConfigs();
        assertNotSame(a, cache.getConfig("dev-a"));
    }

    @Test
    public void emptyIdIsNeverCached() {
        DeviceConfigCache cache = DeviceConfigCache.getInstance();
        assertNotSame(cache.getConfig(""), cache.getConfig(""));
        // configs is read directly, which works because the test is in the cache's package.
        assertFalse(cache.configs.containsKey(""));
    }
}
