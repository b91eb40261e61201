/*
 * Checks that Model, given a StandInServer as its factory, adds WEB-INF/classes to the class path
 * and loads a web application set up as the public web app.
 */
import com.trifork.eas.modelbuilder.DefaultTagLibLoader;
import com.trifork.eas.modelbuilder.StandInServer;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ModelTest {

    @Test
    public void loadSetsUpThePublicWebApp() throws Exception {
        StandInServer server = new StandInServer();
        // The loaded object is the server's proxy, whose handler keeps each setter's last argument
        // under the decapitalized setter name, e.g. setContextRoot gives "contextRoot".
        Map<String, Object> properties = StandInServer.properties(new Model(server).load());

        assertEquals(Collections.singletonList("WEB-INF/classes"), server.classPath);
        assertEquals("/public", properties.get("contextRoot"));
        assertEquals("Public WebApp", properties.get("displayName"));
        assertEquals("Public WebApp", properties.get("name"));
        Map<?, ?> mimeMap = (Map<?, ?>) properties.get("mimeMap");
        assertEquals(125, mimeMap.size());
        assertEquals("application/pdf", mimeMap.get("pdf"));
        assertEquals("text/html", mimeMap.get("html"));
        // Map keys are case-sensitive, so "Z" and "z" count as two of the 125 entries.
        assertEquals("application/x-compress", mimeMap.get("Z"));
        assertEquals("application/x-compress", mimeMap.get("z"));
        assertEquals("image/jpeg", mimeMap.get("jpg"));
        assertArrayEquals(new String[] {"index.html", "index.htm", "index.jsp"}, (String[]) properties.get("welcomeFiles"));
        assertEquals(60, properties.get("sessionTimeout"));
        assertEquals("2.4", properties.get("specVersion"));
        assertTrue(properties.get("tagLibLoader") instanceof DefaultTagLibLoader);
        // WebApplication declares 33 setters, so 33 keys means each of them was called at least
        // once.
        assertEquals(33, properties.size());
    }
}
