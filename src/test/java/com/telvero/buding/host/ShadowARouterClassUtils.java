/*
 * Replaces ARouter's ClassUtils lookup of class names in a package so the route classes can be
 * found on a JVM class path. The class loader yields every root that holds the package's
 * directory. A directory root is listed file by file, and a jar root is scanned entry by entry.
 * Both kinds of name go through addClass, which keeps only class files and turns them into dotted
 * class names.
 */
package com.telvero.buding.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter: on a phone ClassUtils scans the installed dex files for the
 * generated route classes; on this JVM host there is no dex, so the same package is listed from
 * the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                // The URL path is percent-decoded first, so a folder name holding a space (%20)
                // still resolves to a real directory.
                File[] files = new File(URLDecoder.decode(root.getPath(), "UTF-8")).listFiles();
                // listFiles gives null when the path is not a readable directory; that root is
                // skipped.
                if (files == null) continue;
                for (File file : files) {
                    addClass(names, path + "/" + file.getName(), path);
                }
            } else if ("jar".equals(root.getProtocol())) {
                // try-with-resources closes the jar once its entries are read.
                try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        addClass(names, entries.nextElement().getName(), path);
                    }
                }
            }
        }
        return names;
    }

    private static void addClass(Set<String> names, String entry, String path) {
        // Keeps a class only when its last slash sits right at the package path's length. With
        // path "com/a/r", "com/a/r/X.class" passes and "com/a/r/sub/Y.class" does not.
        if (entry.endsWith(".class") && entry.lastIndexOf('/') == path.length()) {
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
