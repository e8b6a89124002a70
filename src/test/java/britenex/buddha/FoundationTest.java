/*
 * Checks what every other test relies on: Robolectric builds MainApplication with the app's
 * resources, and the props call to the test server returns the expected list. Backend.start() runs
 * first, so the call has a server to reach.
 */
package britenex.buddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoPropsBean;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Test
    public void theAppStartsWithItsResourcesAndReadsThePropsFromTheServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals("木鱼念珠", RuntimeEnvironment.getApplication().getString(R.string.app_name));

        List<DtoPropsBean> props = new DataHandle<List<DtoPropsBean>>(new ArrayList<>())
                .appCallPost(AppCallPost.ListProps(1, 50), new TypeToken<List<DtoPropsBean>>() {
                }.getType()).getResult();
        // The call asks for page 1 with up to 50 items and gets 11, without any sign-in. The first
        // prop has type 100, and the second costs 600 and is unowned (status 0).
        assertEquals(11, props.size());
        assertEquals(100, props.get(0).getTypeId());
        assertEquals(600, props.get(1).getPrice());
        assertEquals(0, props.get(1).getStatus());
    }
}
