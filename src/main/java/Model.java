/*
 * Builds one fixed web application description through a metamodel factory and returns it as a
 * namespace. The public load method calls buildWebApplication. That method first expands the
 * factory's class path, then has the factory create a WebApplication and fills its settings with
 * constants: context root, display name, session timeout, spec version, welcome files, a
 * reflectively created tag-library loader and an extension-to-MIME-type table. The result is kept
 * in the webApplication field and the table in tmpMap, and each load call rebuilds and replaces
 * both.
 */
import com.trifork.eas.api.metamodel.FilterMapping;
import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.ModelDump;
import com.trifork.eas.api.metamodel.ModelElement;
import com.trifork.eas.api.metamodel.Namespace;
import com.trifork.eas.api.metamodel.Parameter;
import com.trifork.eas.api.metamodel.WebApplication;

import java.util.HashMap;

/**
 * Callers reach the model only through load; the fields and buildWebApplication have package
 * access.
 */
public class Model implements ModelDump {

    /**
     * Stays null until buildWebApplication reaches the MIME table, then holds the table from the
     * most recent build.
     */
    HashMap tmpMap = null;
    
    /**
     * Set once by the constructor; every build goes through this factory.
     */
    MetaModelFactory factory;
    /**
     * Assigned as soon as the factory creates it, so a build that throws later leaves this field
     * holding a partly configured application.
     */
    WebApplication webApplication;

    /**
     * The factory is not checked here; a null one surfaces as a NullPointerException at the first
     * call in buildWebApplication.
     */
    public Model(MetaModelFactory factory) {
        this.factory = factory;
    }
    
    /**
     * Class-path expansion runs before the application is created and before the tag-library
     * loader is looked up. Any failure from the factory, the setters or the reflective lookup is
     * passed on unchanged through the throws clause.
     */
    void buildWebApplication() throws Exception {
        factory.expandClassPath("WEB-INF/classes");
        webApplication = factory.createWebApplication();
    
        // Settings with no value in this model are set to null explicitly.
        webApplication.setURI(null);
        webApplication.setApplicationRootDir(null);
        webApplication.setAuthMethod(null);
        
        // Array-valued settings get empty arrays rather than null, so code that iterates them
        // finds zero entries.
        webApplication.setContextParams(new Parameter[0]);
        webApplication.setContextRoot("/public");
        webApplication.setDeployedAppName(null);
        webApplication.setDescription(null);
        webApplication.setDisplayName("Public WebApp");
        webApplication.setDistributable(false);
        webApplication.setEndpointNames(new String[0]);
        // Each map-valued setting gets its own new, empty HashMap, so the settings share no map
        // instance.
        webApplication.setErrorCodePageMap(new HashMap());
        webApplication.setExceptionPageMap(new HashMap());
        
        webApplication.setFilterMappings(new FilterMapping[0]);
        webApplication.setFormErrorPage(null);
        webApplication.setFormLoginPage(null);
        webApplication.setInplaceDeployed(true);
        webApplication.setLargeIcon(null);
        webApplication.setListenerClasses(new Class[0]);
        webApplication.setLocaleEncodingMap(new HashMap());
        
        // A new map per build, so a second load does not add to the first table. Lookups use
        // String.equals, so keys are case-sensitive: "gif" finds image/gif, while "GIF" finds
        // nothing.
        tmpMap = new HashMap();
        tmpMap.put("sh","application/x-sh");
        tmpMap.put("wml","text/vnd.wap.wml");
        tmpMap.put("tar","application/x-tar");
        // Several extensions share one type, for example mp1, mp2, mp3, mpa, mpega and abs all map
        // to audio/x-mpeg.
        tmpMap.put("mp3","audio/x-mpeg");
        tmpMap.put("roff","application/x-troff");
        tmpMap.put("ulw","audio/basic");
        tmpMap.put("wmlscriptc","application/vnd.wap.wmlscriptc");
        tmpMap.put("html","text/html");
        tmpMap.put("wbmp","image/vnd.wap.wbmp");
        tmpMap.put("au","audio/basic");
        tmpMap.put("pct","image/pict");
        tmpMap.put("tex","application/x-tex");
        tmpMap.put("tr","application/x-troff");
        tmpMap.put("sv4crc","application/x-sv4crc");
        tmpMap.put("jnlp","application/x-java-jnlp-file");
        tmpMap.put("bmp","image/bmp");
        tmpMap.put("man","application/x-troff-man");
        tmpMap.put("ief","image/ief");
        tmpMap.put("movie","video/x-sgi-movie");
        tmpMap.put("pict","image/pict");
        tmpMap.put("zip","application/zip");
        tmpMap.put("mov","video/quicktime");
        tmpMap.put("body","text/html");
        tmpMap.put("rgb","image/x-rgb");
        tmpMap.put("z","application/x-compress");
        tmpMap.put("latex","application/x-latex");
        tmpMap.put("oda","application/oda");
        tmpMap.put("texinfo","application/x-texinfo");
        tmpMap.put("aim","application/x-aim");
        tmpMap.put("wmlc","application/vnd.wap.wmlc");
        tmpMap.put("gz","application/x-gzip");
        tmpMap.put("aiff","audio/x-aiff");
        tmpMap.put("mpega","audio/x-mpeg");
        tmpMap.put("xwd","image/x-xwindowdump");
        tmpMap.put("jpe","image/jpeg");
        tmpMap.put("pbm","image/x-portable-bitmap");
        tmpMap.put("mp2","audio/x-mpeg");
        tmpMap.put("pls","audio/x-scpls");
        tmpMap.put("png","image/png");
        tmpMap.put("nc","application/x-netcdf");
        tmpMap.put("mpe","video/mpeg");
        tmpMap.put("hdf","application/x-hdf");
        tmpMap.put("dib","image/bmp");
        tmpMap.put("aifc","audio/x-aiff");
        tmpMap.put("gif","image/gif");
        tmpMap.put("jad","text/vnd.sun.j2me.app-descriptor");
        tmpMap.put("mp1","audio/x-mpeg");
        tmpMap.put("dvi","application/x-dvi");
        tmpMap.put("t","application/x-troff");
        tmpMap.put("asx","video/x-ms-asf");
        tmpMap.put("pgm","image/x-portable-graymap");
        tmpMap.put("mac","image/x-macpaint");
        tmpMap.put("avx","video/x-rad-screenplay");
        tmpMap.put("gtar","application/x-gtar");
        tmpMap.put("cdf","application/x-cdf");
        tmpMap.put("src","application/x-wais-source");
        tmpMap.put("etx","text/x-setext");
        tmpMap.put("qt","video/quicktime");
        tmpMap.put("rtf","application/rtf");
        tmpMap.put("java","text/plain");
        tmpMap.put("jpeg","image/jpeg");
        tmpMap.put("wav","audio/x-wav");
        tmpMap.put("mid","audio/x-midi");
        tmpMap.put("css","text/css");
        tmpMap.put("art","image/x-jg");
        tmpMap.put("qti","image/x-quicktime");
        tmpMap.put("ppm","image/x-portable-pixmap");
        tmpMap.put("midi","audio/x-midi");
        tmpMap.put("texi","application/x-texinfo");
        tmpMap.put("sv4cpio","application/x-sv4cpio");
        tmpMap.put("ps","application/postscript");
        tmpMap.put("kar","audio/x-midi");
        tmpMap.put("ras","image/x-cmu-raster");
        tmpMap.put("pdf","application/pdf");
        tmpMap.put("rtx","text/richtext");
        tmpMap.put("ustar","application/x-ustar");
        tmpMap.put("m3u","audio/x-mpegurl");
        tmpMap.put("wmls","text/vnd.wap.wmls");
        tmpMap.put("ms","application/x-wais-source");
        tmpMap.put("mpa","audio/x-mpeg");
        tmpMap.put("bin","application/octet-stream");
        tmpMap.put("class","application/java");
        tmpMap.put("mif","application/x-mif");
        tmpMap.put("ai","application/postscript");
        tmpMap.put("smf","audio/x-midi");
        tmpMap.put("xbm","image/x-xbitmap");
        tmpMap.put("txt","text/plain");
        tmpMap.put("doc","application/msword");
        tmpMap.put("mpeg","video/mpeg");
        tmpMap.put("rm","application/vnd.rn-realmedia");
        tmpMap.put("psd","image/x-photoshop");
        tmpMap.put("tcl","application/x-tcl");
        tmpMap.put("pnm","image/x-portable-anymap");
        tmpMap.put("xpm","image/x-xpixmap");
        tmpMap.put("tif","image/tiff");
        tmpMap.put("pnt","image/x-macpaint");
        tmpMap.put("tiff","image/tiff");
        tmpMap.put("abs","audio/x-mpeg");
        tmpMap.put("pic","image/pict");
        tmpMap.put("swf","application/x-shockwave-flash");
        tmpMap.put("qtif","image/x-quicktime");
        tmpMap.put("csh","application/x-csh");
        tmpMap.put("mpg","video/mpeg");
        tmpMap.put("wrl","x-world/x-vrml");
        tmpMap.put("hqx","application/mac-binhex40");
        tmpMap.put("cpio","application/x-cpio");
        tmpMap.put("asf","video/x-ms-asf");
        tmpMap.put("htm","text/html");
        // Needed beside the lowercase "z" entry because keys are case-sensitive; both map to
        // application/x-compress.
        tmpMap.put("Z","application/x-compress");
        tmpMap.put("exe","application/octet-stream");
        tmpMap.put("jar","application/java-archive");
        tmpMap.put("cer","application/x-x509-ca-cert");
        tmpMap.put("js","text/javascript");
        tmpMap.put("avi","video/x-msvideo");
        tmpMap.put("eps","application/postscript");
        tmpMap.put("me","application/x-troff-me");
        tmpMap.put("mpv2","video/mpeg2");
        tmpMap.put("tsv","text/tab-separated-values");
        tmpMap.put("snd","audio/basic");
        tmpMap.put("shar","application/x-shar");
        tmpMap.put("dv","video/x-dv");
        tmpMap.put("bcpio","application/x-bcpio");
        tmpMap.put("dtd","text/plain");
        tmpMap.put("jpg","image/jpeg");
        tmpMap.put("aif","audio/x-aiff");
        
        // The map passed here is the same object tmpMap still refers to.
        webApplication.setMimeMap(tmpMap);
        webApplication.setModelElements(new ModelElement[0]);
        webApplication.setName("Public WebApp");
        webApplication.setOwner(null);
        webApplication.setPersistentSessions(false);
        webApplication.setRealmName(null);
        webApplication.setRepositoryDir(null);
        webApplication.setSecurityRealm(null);
        // Passed through as the integer 60; this code attaches no unit to it.
        webApplication.setSessionTimeout(60);
        webApplication.setSmallIcon(null);
        // The version is given as the string "2.4", not as a number.
        webApplication.setSpecVersion("2.4");
        // Loads the named class by name and creates it with newInstance, which needs an accessible
        // no-argument constructor. A missing class, a failed construction or a class that does not
        // implement TagLibLoader (ClassCastException) makes the whole build fail.
        webApplication.setTagLibLoader((WebApplication.TagLibLoader)Class.forName("com.trifork.eas.modelbuilder.DefaultTagLibLoader").newInstance());
        webApplication.setTagLibMap(new HashMap());
        
        // The names are given in this order: index.html, index.htm, then index.jsp.
        webApplication.setWelcomeFiles(new String[] {"index.html","index.htm","index.jsp"});
    }

    /**
     * Every call runs a full rebuild, so two calls return two separately created applications. The
     * WebApplication is returned where a Namespace is declared, which compiles only because it is
     * a Namespace.
     */
    public Namespace load() throws Exception {
        buildWebApplication();
        
        return webApplication;
    }
}
