// Stand-in for the Trifork application server (EAS): its meta model factory, and a start that loads
// the model dump class "Model" as the server would and prints what the model set up.
package com.trifork.eas.modelbuilder;

import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.ModelDump;
import com.trifork.eas.api.metamodel.WebApplication;

import java.beans.Introspector;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StandInServer implements MetaModelFactory {

    /** Keeps every value set on a web application under its property name. */
    public static class Properties extends TreeMap<String, Object> implements InvocationHandler {

        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
            if (method.getName().startsWith("set")) {
                put(Introspector.decapitalize(method.getName().substring(3)), args[0]);
                return null;
            }
            return method.invoke(this, args);
        }
    }

    public final List<String> classPath = new ArrayList<>();

    public void expandClassPath(String path) {
        classPath.add(path);
    }

    public WebApplication createWebApplication() {
        return (WebApplication) Proxy.newProxyInstance(WebApplication.class.getClassLoader(),
                new Class[] {WebApplication.class}, new Properties());
    }

    public static Properties properties(Object webApplication) {
        return (Properties) Proxy.getInvocationHandler(webApplication);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        ModelDump model = (ModelDump) Class.forName("Model").getConstructor(MetaModelFactory.class).newInstance(server);
        Properties properties = properties(model.load());
        System.out.println("classPath = " + server.classPath);
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            Object value = property.getValue();
            if (value instanceof Object[]) {
                value = Arrays.asList((Object[]) value);
            } else if (value instanceof Map) {
                value = new TreeMap<Object, Object>((Map<?, ?>) value);
            }
            System.out.println(property.getKey() + " = " + value);
        }
    }
}
