package velmerex.jobs;

import org.junit.runners.model.InitializationError;

import java.util.Properties;

/**
 * Runs a test class as the training app (flavour "energize"): StartActivity picks the flavour
 * from the package name, so this runner gives Robolectric the resource apk whose manifest package
 * is renamed to velmerex.energize (made by build/resources.sh next to target/resources.ap_).
 */
public class EnergizeRunner extends AppTestSupport.AppRunner {
    public EnergizeRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties p = new Properties();
        p.putAll(super.getBuildSystemApiProperties());
        p.setProperty("android_resource_apk", p.getProperty("android_resource_apk").replace("resources.ap_", "resources-energize.ap_"));
        return p;
    }
}
