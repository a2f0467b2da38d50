import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Run by Maven in generate-sources with Java's single-file source launcher (no compile step):
 *   java tools/AndroidResources.java BASEDIR TARGET FRAMEWORK_RES_APK
 * 1. Every AAR that maven-dependency-plugin copied to TARGET/aars/{main,test}: the classes of its classes.jar
 *    and libs/*.jar go to TARGET/classes (main) or TARGET/test-classes (test), which are on Maven's compile and
 *    test class paths; its res/ goes to TARGET/aar/NAME/res (values rewritten from aapt2-only syntax, see aapt1).
 * 2. aapt (v1) over BASEDIR/src/main/res and every library res/: R.java for the app package and for every
 *    library package that has resources (TARGET/generated-sources/r), and TARGET/resources.ap_.
 * 3. TARGET/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidResources {
    static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath(), target = Path.of(args[1]).toAbsolutePath();
        String frameworkRes = args[2];
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
        Path apk = target.resolve("resources.ap_"), rDir = target.resolve("generated-sources/r");
        Path stamp = target.resolve("aar/.stamp");
        boolean fresh = Files.exists(stamp) && Files.exists(apk) && Math.max(newest(appRes), mtime(manifest)) < mtime(apk)
                && newest(target.resolve("aars")) < mtime(stamp);
        if (fresh) {
            System.out.println("[aapt] up to date: " + apk);
            return;
        }
        if (!Files.isRegularFile(Path.of(frameworkRes))) {
            throw new IllegalStateException("no " + frameworkRes + ": run tools/install-debian-packages.sh");
        }
        Set<String> packages = new LinkedHashSet<>();
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-I", frameworkRes, "-M", manifest.toString(), "-J", rDir.toString(), "-F", apk.toString(),
                "-S", appRes.toString()));
        for (String scope : List.of("main", "test")) {
            Path dir = target.resolve("aars").resolve(scope);
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (Path aar : list(dir)) {
                Path out = target.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                String pkg = explode(aar, out, classes);
                if (scope.equals("main") && Files.isDirectory(out.resolve("res"))) {
                    packages.add(pkg);
                    aapt.addAll(List.of("-S", out.resolve("res").toString()));
                }
            }
        }
        Files.createDirectories(rDir);
        Process p;
        try {
            p = new ProcessBuilder(aapt).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("no aapt: run tools/install-debian-packages.sh", e);
        }
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", aapt));
        // the mediation classes (iart.com.mymediation) were a library module of the app: they read its R too
        packages.add("iart.com.mymediation");
        libraryRs(rDir, readPackage(manifest), packages);
        // Robolectric 4.18.1 (DefaultManifestFactory) reads these three keys; android_merged_assets is not read.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + readPackage(manifest) + "\n");
        Files.writeString(stamp, String.join("\n", packages));
        System.out.println("[aapt] " + apk + ", R.java for " + (packages.size() + 1) + " packages");
    }

    /**
     * What aapt --extra-packages would do (a copy of the app's R.java, 2.5 MB, in every library package),
     * in a few bytes a package: the app's R gets non-final inner classes, and each library's R.attr,
     * R.id, ... extends the app's, whose static fields (same IDs, one resource table) it inherits.
     */
    static void libraryRs(Path rDir, String appPackage, Set<String> packages) throws IOException {
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        StringBuilder inner = new StringBuilder();
        while (m.find()) {
            inner.append("    public static final class ").append(m.group(1)).append(" extends ").append(appPackage)
                    .append(".R.").append(m.group(1)).append(" {}\n");
        }
        for (String pkg : packages) {
            if (pkg.equals(appPackage)) continue;
            Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, "package " + pkg + ";\n\n/** Resources: those of " + appPackage + ".R, inherited. */\n"
                    + "public final class R {\n    private R() {}\n" + inner + "}\n");
        }
    }

    /** Unpacks one AAR; returns its package name. */
    static String explode(Path aar, Path out, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                try (InputStream in = zip.getInputStream(e)) {
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        ZipInputStream jar = new ZipInputStream(in);
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (!c.isDirectory() && !c.getName().equals("META-INF/MANIFEST.MF")) copy(jar, classes.resolve(c.getName()));
                        }
                    } else if (n.matches("res/[^/]+/[^/]+\\.xml")) {
                        String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        copy(aapt1(xml, n.startsWith("res/values")), out.resolve(n));
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                        copy(in, out.resolve(n));
                    }
                }
            }
        }
        return readPackage(out.resolve("AndroidManifest.xml"));
    }

    /** Library XML written for aapt2, rewritten to what aapt v1 accepts, with the same meaning. */
    static InputStream aapt1(String xml, boolean values) {
        if (values) {
            xml = xml
                    // <id name="x"/> -> <item type="id" name="x"/>
                    .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    // <attr format="float" name="android:alpha"/> in a styleable: aapt v1 takes it for a redefinition
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                    .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        } else {
            // a reference to an id declared further down the file (aapt v1 wants "@+id/" there)
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return new java.io.ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    static String readPackage(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
    }

    static long mtime(Path p) throws IOException {
        return Files.getLastModifiedTime(p).toMillis();
    }

    static long newest(Path dir) throws IOException {
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(f -> {
                try {
                    return mtime(f);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).max().orElse(0);
        }
    }
}
