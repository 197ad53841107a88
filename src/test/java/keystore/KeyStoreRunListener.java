package keystore;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Gives every test run the Android keystore, as the platform gives every app process, and the stand-in cloud's host
 *  name before any lookup of it (named in surefire's config). */
public class KeyStoreRunListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        AndroidKeyStoreStandIn.install();
        cloud.CloudServer.writeHostsFile();
    }
}
