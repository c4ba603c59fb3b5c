/*
 * Build step run by Maven (exec, generate-sources) with the JDK's source launcher:
 *   1. copies src/main/java to target/app-src, leaving out the files and folders named in left-out.txt;
 *   2. unpacks the AARs that Maven copied to target/aars (target/aars-test for test ones) and puts
 *      their classes.jar and libs/*.jar contents into target/classes (target/test-classes);
 *   3. copies each AAR's res to target/libres, rewritten where Debian's aapt refuses it;
 *   4. runs aapt over src/main/res and those copies: target/r-gen (the app's R) and target/resources.ap_;
 *   5. writes each library package's R from its R.txt with the merged table's values;
 *   6. writes the test_config.properties through which Robolectric finds the manifest and resources.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * Passed to aapt as -I so the app's and libraries' resources can refer to android: resources;
     * aapt cannot run if this APK is missing.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.welronix.dmg";
    /** Packages whose R is a first-commit source file. */
    static final Set<String> OWN_R = Set.of("androidx.recyclerview", "androidx.cardview", APP_PACKAGE);
    /**
     * Set once at the start of main and read by every step after it, so the other methods only
     * work once main has run.
     */
    static Path base, target;

    /**
     * name is the AAR file name without .aar, dir its unpacked folder under target/aar, pkg the
     * manifest package (null if none is found), and rSize the byte size of its R.txt (0 if it has
     * none).
     */
    record Lib(String name, Path dir, String pkg, long rSize) {}

    /**
     * args[0] must be the project root; every other path is resolved against it.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        copySources();
        List<Lib> libs = unpack(target.resolve("aars"), target.resolve("classes"));
        // Test AARs only add classes; their Lib list is dropped, so they get no resource copies
        // and no R.
        unpack(target.resolve("aars-test"), target.resolve("test-classes"));
        // Sorting largest R.txt first fixes the order of the -S folders and of the list saved in
        // libres.txt, so a change in order also forces aapt to run again; on duplicate macro names
        // the library with the smallest R.txt wins, since it is put into the map last.
        libs.sort(Comparator.comparingLong(Lib::rSize).reversed());
        List<Path> libRes = rewriteRes(libs);
        // Library R files are written whenever aapt returns true, including when it skipped
        // because its output was current, since writeLibraryR only reads the app R.java already in
        // r-gen.
        if (aapt(libRes)) writeLibraryR(libs);
        writeTestConfig();
    }

    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("app-src");
        // Entries are trimmed; blank lines and lines starting with # are ignored.
        List<String> leftOut = new ArrayList<>();
        Path list = base.resolve("left-out.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) leftOut.add(l);
            }
        }
        // The copy is rebuilt from nothing each run, so files later added to left-out.txt or
        // deleted from src do not linger.
        deleteTree(out);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Forward slashes keep list entries matching on any platform.
                String rel = src.relativize(p).toString().replace('\\', '/');
                // An entry ending in "/" drops a whole folder ("a/" drops "a/FileUtils.kt"); any
                // other entry must equal the full relative path.
                if (leftOut.stream().anyMatch(x -> x.endsWith("/") ? rel.startsWith(x) : rel.equals(x))) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest);
            }
        }
    }

    static List<Lib> unpack(Path aars, Path classes) throws IOException {
        List<Lib> libs = new ArrayList<>();
        // With no AAR folder there is nothing to unpack and no libraries are reported.
        if (!Files.isDirectory(aars)) return libs;
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted so the library order, and everything that depends on it, is the same on every
            // run.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // The marker is created only after a full unzip, so an interrupted unzip is deleted
            // and redone on the next run.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir, n -> true);
                Files.createFile(dir.resolve(".done"));
            }
            // The stamp lives inside the classes folder, so a clean of that folder extracts the
            // jars again.
            Path stamp = classes.resolve(".aar-stamps").resolve(name);
            if (!Files.exists(stamp)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // Each jar's manifest is skipped; any other entry with the same path is
                // overwritten, so the jar extracted later wins.
                for (Path jar : jars) unzip(jar, classes, n -> !n.equals("META-INF/MANIFEST.MF"));
                Files.createDirectories(stamp.getParent());
                Files.createFile(stamp);
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            // The first package="..." in the manifest is taken; with no manifest the match fails
            // and pkg is null.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.exists(manifest) ? read(manifest) : "");
            Path rtxt = dir.resolve("R.txt");
            libs.add(new Lib(name, dir, m.find() ? m.group(1) : null, Files.exists(rtxt) ? Files.size(rtxt) : 0));
        }
        return libs;
    }

    /** Copies each library's res, rewritten for Debian's aapt (BUILD-NOTES.md lists the seven rewrites). */
    static List<Path> rewriteRes(List<Lib> libs) throws IOException {
        // Macros from every library are collected before any file is written, so a @macro
        // reference in one library can resolve to another library's definition.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Lib lib : libs) {
            for (Path f : files(lib.dir().resolve("res"))) {
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = macro.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        List<Path> out = new ArrayList<>();
        for (Lib lib : libs) {
            // Copies go to target/libres/<name>/res; the .done marker sits one level up.
            Path res = lib.dir().resolve("res"), dest = target.resolve("libres").resolve(lib.name()).resolve("res");
            // Libraries without resource files are left out of the list handed to aapt.
            if (!Files.isDirectory(res) || files(res).isEmpty()) continue;
            out.add(dest);
            // A finished copy is never rewritten, so changes to these rewrites only take effect
            // once target/libres is removed.
            if (Files.exists(dest.resolve("../.done"))) continue;
            deleteTree(dest);
            for (Path f : files(res)) {
                String folder = f.getParent().getFileName().toString();
                Matcher v = Pattern.compile("-v(\\d+)$").matcher(folder);
                // Folders qualified with API 30 or higher are dropped: values-v31 is skipped,
                // values-v29 is copied.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path d = dest.resolve(res.relativize(f).toString());
                Files.createDirectories(d.getParent());
                // Only XML is rewritten; every other resource is copied byte for byte.
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, d);
                    continue;
                }
                String text = read(f);
                // In values files, macro definitions are removed, <id/> becomes an id item, the
                // lStar attribute is renamed, format is removed from android: attribute
                // declarations, and percentage dimens become fraction items, e.g. <dimen
                // name="x">50%</dimen> becomes <item name="x" type="dimen"
                // format="fraction">50%</item>.
                if (folder.startsWith("values")) {
                    text = macro.matcher(text).replaceAll("")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1")
                        .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                        .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                }
                // Turns layout id references into declarations, so an id that is only used there
                // still gets created.
                if (folder.startsWith("layout")) text = text.replace("\"@id/", "\"@+id/");
                // Each @macro/name is replaced by its collected value; unknown names are left as
                // written, and quoteReplacement keeps $ or \ in a value literal.
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                Files.writeString(d, sb.toString());
            }
            Files.createFile(dest.resolve("../.done"));
        }
        return out;
    }

    /**
     * Runs aapt unless the resource APK is newer than every input and the library list is the one
     * it was made from; returns false when aapt can't run.
     */
    static boolean aapt(List<Path> libRes) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets"), apk = target.resolve("resources.ap_");
        Path rJava = target.resolve("r-gen").resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // Without a manifest nothing is built, and main then skips the library R files.
        if (!Files.exists(manifest)) return false;
        // newest is the latest change time over the manifest, app resources, assets, this script
        // and the library resource copies, so editing this build step also forces a rebuild.
        long newest = Files.getLastModifiedTime(manifest).toMillis();
        for (Path p : concat(files(appRes), files(assets))) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
        newest = Math.max(newest, Files.getLastModifiedTime(base.resolve("build/AndroidPrep.java")).toMillis());
        for (Path r : libRes) for (Path p : files(r)) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
        Path libList = target.resolve("libres.txt");
        // The list's toString, e.g. "[/p/target/libres/x/res, ...]", records both the folders and
        // their order.
        String libNames = libRes.toString();
        boolean sameLibs = Files.exists(libList) && read(libList).equals(libNames);
        // aapt is skipped only when the library list matches, both outputs exist, and the APK is
        // strictly newer than every input.
        if (sameLibs && Files.exists(apk) && Files.exists(rJava) && Files.getLastModifiedTime(apk).toMillis() > newest) return true;
        // r-gen is cleared before a build so library R files from an earlier run cannot survive;
        // writeLibraryR writes them again afterwards.
        deleteTree(target.resolve("r-gen"));
        Files.createDirectories(target.resolve("r-gen"));
        // -m puts R.java under package folders inside -J, -f overwrites the APK, and
        // --auto-add-overlay lets a later -S folder add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString(),
            "-I", FRAMEWORK, "-J", target.resolve("r-gen").toString(), "-F", apk.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // On failure libres.txt is not written, so the next run tries again.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Files.writeString(libList, libNames);
        return true;
    }

    static void writeLibraryR(List<Lib> libs) throws IOException {
        // The merged values come from the app R.java that aapt just wrote, which must exist.
        String appR = read(target.resolve("r-gen").resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
        Map<String, String> values = new HashMap<>(); // "type/name" -> value text
        // A class body ends at a closing brace indented four spaces, which is how aapt lays out
        // nested R classes.
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(appR);
        while (cls.find()) {
            // Values are kept as text, e.g. "string/app_name" -> "0x7f0a0001", or "{ 0x7f01...,
            // ... }" for an int[].
            Matcher f = Pattern.compile("public static final int(?:\\[\\])? (\\w+)\\s*=\\s*([^;]+);").matcher(cls.group(2));
            while (f.find()) values.put(cls.group(1) + "/" + f.group(1), f.group(2).trim());
        }
        // TreeMaps keep packages, types and names sorted, so the output is the same on every run;
        // libraries sharing a package merge into one R.
        Map<String, TreeMap<String, TreeMap<String, String>>> byPkg = new TreeMap<>(); // pkg -> type -> name -> decl
        int missing = 0;
        for (Lib lib : libs) {
            Path rtxt = lib.dir().resolve("R.txt");
            // Libraries with no package, with a package whose R is already a source file, or with
            // no R.txt get no generated R.
            if (lib.pkg() == null || OWN_R.contains(lib.pkg()) || !Files.exists(rtxt)) continue;
            var types = byPkg.computeIfAbsent(lib.pkg(), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                // A line such as "int string app_name 0x7f0a0001" gives p[0] the Java type, p[1]
                // the resource type and p[2] the name; the library's own value in p[3] is ignored,
                // and lines with fewer than three fields are skipped.
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                boolean array = p[0].equals("int[]");
                String v = values.get(p[1] + "/" + p[2]);
                // A name missing from the app table is written as 0, or as an empty array, and
                // counted.
                if (v == null) {
                    missing++;
                    v = array ? "{ }" : "0";
                }
                // If two libraries of one package declare the same name, the one later in the list
                // wins.
                types.computeIfAbsent(p[1], k -> new TreeMap<>())
                    .put(p[2], "public static final int" + (array ? "[] " : " ") + p[2] + " = " + v + ";");
            }
        }
        for (var e : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue().values()) sb.append("    ").append(decl).append('\n');
                sb.append("  }\n");
            }
            // Each package's R is written into r-gen next to the app's R.
            Path out = target.resolve("r-gen").resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
        if (missing > 0) System.out.println("AndroidPrep: " + missing + " library R entries not in the merged table (written as 0)");
    }

    static void writeTestConfig() throws IOException {
        // Robolectric reads this file from the test classpath at
        // com/android/tools/test_config.properties.
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        // Absolute paths, so the tests find the manifest and the APK from any working directory.
        Files.writeString(out, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
            + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    /**
     * Lists regular files recursively in sorted order; a missing folder gives an empty list, so
     * callers need no existence check.
     */
    static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // Entries whose normalized path leaves dest, such as "../x", are skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Existing files are replaced, so extracting again over an earlier run does not
                // fail.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their folders, which must be empty to delete;
            // a missing folder is a no-op.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
