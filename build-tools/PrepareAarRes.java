import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Makes the res/ folders of unpacked AARs digestible in ONE aapt run, and lists them; the build
 * links them with aapt2 (build-tools/aapt2.sh), which also refuses the clashes of design 28 and
 * material (an attr defined by both), so the newer library's definitions are kept.
 * Run as a single-file program: java PrepareAarRes.java AARS_DIR APP_RES_DIR OUT_DIR
 *
 * aapt 1 (unlike aapt2 / AGP's resource merger) refuses:
 *  - <id name="x"/> in values files ("Found tag id where item is expected"): rewritten as
 *    <item type="id" name="x"/>;
 *  - an attr with enum/flag values (or a format) defined by two libraries, even identically
 *    ("Attribute "x" already defined with incompatible format"), e.g. support-compat 28 and
 *    androidx.core both define fontStyle: every definition after the first becomes a plain
 *    reference <attr name="x"/> (inside declare-styleable) or is dropped (top level);
 *  - a format on an android: attr inside declare-styleable ("Attribute "android:alpha" has
 *    already been defined", constraintlayout 2.x): the format and children are dropped.
 * Writes OUT_DIR/aapt-res-args.txt ("-S dir -S dir ...", sorted, androidx before support)
 * and OUT_DIR/aapt-aar-packages.txt ("pkg:pkg:...", each AAR's manifest package).
 */
public class PrepareAarRes {
    public static void main(String[] args) throws Exception {
        if (args[0].equals("--patch-r")) {
            patchR(Path.of(args[1]), Path.of(args[2]));
            return;
        }
        Path aars = Path.of(args[0]);
        Path appRes = Path.of(args[1]);
        Path out = Path.of(args[2]);
        Files.createDirectories(out);
        List<Path> resDirs;
        try (Stream<Path> s = Files.walk(aars)) {
            resDirs = s.filter(p -> p.getFileName().toString().equals("res") && Files.isDirectory(p)
                            && Files.exists(p.resolveSibling("AndroidManifest.xml")))
                    .sorted().collect(Collectors.toList());
        }
        Set<String> defined = new HashSet<>();
        // the app's own attr definitions come first: libraries must not redefine them
        collectDefs(appRes, defined);
        // every attr that some library defines with a format: a bare top-level <attr name="x"/>
        // of another library (design 28 beside material) would clash with it
        Set<String> allDefs = new HashSet<>(defined);
        for (Path res : resDirs) collectDefs(res, allDefs);
        int changed = 0;
        // the newer libraries first, so that their definitions (material's enums) win over support 28's
        List<Path> order = new ArrayList<>(resDirs);
        order.sort(java.util.Comparator.comparing(PrepareAarRes::isSupport));
        for (Path res : order) {
            changed += normalize(res, defined, allDefs);
        }
        int renamed = renameSupportDuplicates(aars, resDirs, out);
        Set<String> packages = new LinkedHashSet<>();
        Pattern pkg = Pattern.compile("\\spackage=\"([^\"]+)\"");
        for (Path res : resDirs) {
            String m = Files.readString(res.resolveSibling("AndroidManifest.xml"), StandardCharsets.UTF_8);
            Matcher mm = pkg.matcher(m);
            if (mm.find()) packages.add(mm.group(1));
        }
        // AARs without res (and so without a res/ dir) may still have classes using their R
        try (Stream<Path> s = Files.walk(aars)) {
            for (Path mf : s.filter(p -> p.getFileName().toString().equals("AndroidManifest.xml")).sorted().collect(Collectors.toList())) {
                Matcher mm = pkg.matcher(Files.readString(mf, StandardCharsets.UTF_8));
                if (mm.find()) packages.add(mm.group(1));
            }
        }
        StringBuilder sargs = new StringBuilder();
        for (Path res : resDirs) sargs.append("-S ").append(res.toAbsolutePath()).append(' ');
        Files.writeString(out.resolve("aapt-res-args.txt"), sargs.toString().trim());
        Files.writeString(out.resolve("aapt-aar-packages.txt"), String.join(":", packages));
        System.out.println("PrepareAarRes: " + resDirs.size() + " res dirs, " + packages.size()
                + " packages, " + changed + " values files rewritten, " + renamed
                + " support-library file resources renamed");
    }

    static final String SUFFIX = "__sup";

    static boolean isSupport(Path res) {
        String p = res.toString().replace('\\', '/');
        return p.contains("/com/android/support/") || p.contains("/android/arch/");
    }

    /** "layout/abc_screen_toolbar" for res/layout-v21/abc_screen_toolbar.xml */
    static String key(Path file) {
        String dir = file.getParent().getFileName().toString();
        String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
        String name = file.getFileName().toString();
        int dot = name.indexOf('.');
        return type + "/" + (dot < 0 ? name : name.substring(0, dot));
    }

    static List<Path> fileResources(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(Files::isRegularFile)
                    .filter(f -> !f.getParent().getFileName().toString().startsWith("values"))
                    .sorted().collect(Collectors.toList());
        }
    }

    /**
     * File resources (layouts, drawables, ...) that exist in both a support-library AAR and an
     * androidx AAR have one name in the merged table, so one library would get the other's file
     * (androidx's abc_screen_toolbar.xml names androidx.appcompat.widget.ActionBarOverlayLayout,
     * which support-v7's AppCompatDelegateImpl cannot cast). The support copies are renamed
     * NAME__sup, references to them inside the support AARs' res are rewritten, and the
     * support packages' R.java are patched after aapt (--patch-r) so R.type.NAME there holds
     * the id of NAME__sup.
     */
    static int renameSupportDuplicates(Path aars, List<Path> resDirs, Path out) throws IOException {
        Set<String> otherKeys = new HashSet<>();
        for (Path res : resDirs) if (!isSupport(res)) for (Path f : fileResources(res)) otherKeys.add(key(f));
        Set<String> dup = new java.util.TreeSet<>();
        for (Path res : resDirs) if (isSupport(res)) for (Path f : fileResources(res)) {
            // a run after an earlier one finds the support copies already renamed
            if (key(f).endsWith(SUFFIX)) dup.add(key(f).substring(0, key(f).length() - SUFFIX.length()));
            else if (otherKeys.contains(key(f))) dup.add(key(f));
        }
        // a string that a support AAR and a newer library both define, differently: one value
        // stays in the merged table, so the support AAR's own files get its value written in
        // (design 28's bottom sheet layout names its behavior class through @string/bottom_sheet_behavior,
        // which material defines as its own class)
        java.util.Map<String, String> otherStrings = new java.util.HashMap<>();
        for (Path res : resDirs) if (!isSupport(res)) otherStrings.putAll(strings(res));
        int n = 0;
        for (Path res : resDirs) {
            if (!isSupport(res)) continue;
            java.util.Map<String, String> ownStrings = strings(res);
            for (Path f : fileResources(res)) {
                if (!dup.contains(key(f))) continue;
                String name = f.getFileName().toString();
                int dot = name.indexOf('.');
                String newName = dot < 0 ? name + SUFFIX : name.substring(0, dot) + SUFFIX + name.substring(dot);
                Files.move(f, f.resolveSibling(newName), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                n++;
            }
            // rewrite @type/name references to renamed resources in every XML file of this AAR
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String text = Files.readString(f, StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("@(\\+?)([a-z]+)/([A-Za-z0-9_.]+)").matcher(text);
                    StringBuilder sb = new StringBuilder();
                    boolean any = false;
                    boolean inValues = f.getParent().getFileName().toString().startsWith("values");
                    while (m.find()) {
                        String k = m.group(2) + "/" + m.group(3);
                        String rep = m.group();
                        if (m.group(1).isEmpty() && dup.contains(k)) { rep = "@" + k + SUFFIX; any = true; }
                        String own = ownStrings.get(m.group(3));
                        if (m.group(1).isEmpty() && !inValues && m.group(2).equals("string") && own != null
                                && otherStrings.containsKey(m.group(3)) && !own.equals(otherStrings.get(m.group(3)))) {
                            rep = own.replace("&", "&amp;").replace("\"", "&quot;"); any = true;
                        }
                        m.appendReplacement(sb, Matcher.quoteReplacement(rep));
                    }
                    m.appendTail(sb);
                    if (any) Files.writeString(f, sb.toString(), StandardCharsets.UTF_8);
                }
            }
        }
        Set<String> supportPackages = new java.util.TreeSet<>();
        Set<String> otherPackages = new HashSet<>();
        Pattern pkg = Pattern.compile("\\spackage=\"([^\"]+)\"");
        // every support AAR's package, with or without res/: library code reads dependency
        // resources through its own R class
        List<Path> manifests;
        try (Stream<Path> s = Files.walk(aars)) {
            manifests = s.filter(p -> p.getFileName().toString().equals("AndroidManifest.xml")).sorted().collect(Collectors.toList());
        }
        for (Path mf : manifests) {
            Matcher mm = pkg.matcher(Files.readString(mf, StandardCharsets.UTF_8));
            if (mm.find()) (isSupport(mf) ? supportPackages : otherPackages).add(mm.group(1));
        }
        supportPackages.removeAll(otherPackages);
        Files.write(out.resolve("aapt-support-renames.txt"), dup);
        Files.write(out.resolve("aapt-support-packages.txt"), supportPackages);
        return n;
    }

    /** name -> text of the plain <string> values of one res dir */
    static java.util.Map<String, String> strings(Path res) throws IOException {
        java.util.Map<String, String> out = new java.util.HashMap<>();
        Pattern p = Pattern.compile("<string name=\"([^\"]+)\"[^>/]*>([^<]*)</string>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")
                    && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = p.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) out.putIfAbsent(m.group(1), m.group(2));
            }
        }
        return out;
    }

    /** After aapt: in each support package's R.java, R.type.NAME := R.type.NAME__sup. */
    static void patchR(Path rDir, Path out) throws IOException {
        List<String> renames = Files.readAllLines(out.resolve("aapt-support-renames.txt"));
        int patched = 0;
        for (String pkgName : Files.readAllLines(out.resolve("aapt-support-packages.txt"))) {
            Path r = rDir.resolve(pkgName.replace('.', '/')).resolve("R.java");
            if (!Files.exists(r)) continue;
            String[] lines = Files.readString(r, StandardCharsets.UTF_8).split("\n", -1);
            java.util.Map<String, String> values = new java.util.HashMap<>();
            Pattern field = Pattern.compile("\\s*public static final int ([A-Za-z0-9_]+)\\s*=\\s*(0x[0-9a-fA-F]+);");
            Pattern cls = Pattern.compile("\\s*public static final class ([a-z]+) \\{");
            String type = null;
            for (String line : lines) {
                Matcher c = cls.matcher(line);
                if (c.lookingAt()) type = c.group(1);
                Matcher f = field.matcher(line);
                if (f.lookingAt() && type != null) values.put(type + "/" + f.group(1), f.group(2));
            }
            type = null;
            for (int i = 0; i < lines.length; i++) {
                Matcher c = cls.matcher(lines[i]);
                if (c.lookingAt()) type = c.group(1);
                Matcher f = field.matcher(lines[i]);
                if (f.lookingAt() && type != null && renames.contains(type + "/" + f.group(1))) {
                    String v = values.get(type + "/" + f.group(1) + SUFFIX);
                    if (v != null) {
                        lines[i] = lines[i].replace(f.group(2), v);
                        patched++;
                    }
                }
            }
            Files.writeString(r, String.join("\n", lines), StandardCharsets.UTF_8);
        }
        System.out.println("PrepareAarRes --patch-r: " + patched + " fields patched");
    }

    static boolean isDefinition(Element attr) {
        if (!attr.getAttribute("format").isEmpty()) return true;
        NodeList kids = attr.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            Node k = kids.item(i);
            if (k.getNodeType() == Node.ELEMENT_NODE
                    && (k.getNodeName().equals("enum") || k.getNodeName().equals("flag"))) return true;
        }
        return false;
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.list(res)) {
            List<Path> dirs = s.filter(p -> p.getFileName().toString().startsWith("values")).sorted().collect(Collectors.toList());
            List<Path> files = new ArrayList<>();
            for (Path d : dirs) {
                try (Stream<Path> f = Files.list(d)) {
                    f.filter(p -> p.toString().endsWith(".xml")).sorted().forEach(files::add);
                }
            }
            return files;
        }
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static void collectDefs(Path res, Set<String> defined) throws Exception {
        for (Path f : valuesFiles(res)) {
            NodeList attrs = parse(f).getElementsByTagName("attr");
            for (int i = 0; i < attrs.getLength(); i++) {
                Element a = (Element) attrs.item(i);
                if (isDefinition(a)) defined.add(a.getAttribute("name"));
            }
        }
    }

    static int normalize(Path res, Set<String> defined, Set<String> allDefs) throws Exception {
        int changed = 0;
        for (Path f : valuesFiles(res)) {
            Document doc = parse(f);
            boolean dirty = false;
            Element root = doc.getDocumentElement();
            // <id name="x"/> -> <item type="id" name="x"/>
            NodeList ids = doc.getElementsByTagName("id");
            for (int i = ids.getLength() - 1; i >= 0; i--) {
                Element id = (Element) ids.item(i);
                if (id.getParentNode() != root) continue;
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", id.getAttribute("name"));
                root.replaceChild(item, id);
                dirty = true;
            }
            Set<String> definedHere = new HashSet<>();
            NodeList attrs = doc.getElementsByTagName("attr");
            List<Element> list = new ArrayList<>();
            for (int i = 0; i < attrs.getLength(); i++) list.add((Element) attrs.item(i));
            for (Element a : list) {
                if (!isDefinition(a)) {
                    if (a.getParentNode() == root && allDefs.contains(a.getAttribute("name"))) {
                        root.removeChild(a);
                        dirty = true;
                    }
                    continue;
                }
                String name = a.getAttribute("name");
                // aapt 1 takes no min/max on an attr ("incompatible format")
                if (a.hasAttribute("min") || a.hasAttribute("max")) {
                    a.removeAttribute("min");
                    a.removeAttribute("max");
                    dirty = true;
                }
                boolean android = name.startsWith("android:");
                if (android || (defined.contains(name) && !definedHere.contains(name))) {
                    if (a.getParentNode() == root) {
                        root.removeChild(a);
                    } else {
                        a.removeAttribute("format");
                        while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                    }
                    dirty = true;
                } else {
                    definedHere.add(name);
                }
            }
            defined.addAll(definedHere);
            if (dirty) {
                var t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
                t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
                changed++;
            }
        }
        return changed;
    }
}
