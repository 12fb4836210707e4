#!/usr/bin/env python3
"""Stage between the two Maven runs of build.sh.

1. Copies the admitted sources (every file under src/main/java that stay-out.txt does not
   name) to target/admitted-src, so that javac and kotlinc see only those.
2. Unpacks the AARs that `mvn -Paars initialize` copied to target/aar/files: their
   classes.jar and libs/*.jar are merged into target/aar/classes.jar (the system-scope
   dependency of the main build), their res/ is copied with the rewrites that aapt 1 needs.
3. Runs Debian's aapt over src/main/res and the AARs' res, writing the resource package
   that Robolectric loads (target/resources.ap_) and R.txt.
4. Writes R.java for the app's module packages (all symbols) and for each AAR package
   (the symbols of its own R.txt), and Robolectric's test_config.properties.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR = os.path.join(TARGET, "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MODULE_PACKAGES = ["com.sohu.mobile", "com.live.common", "com.sohu.mainpage", "com.sohu.news",
                   "com.sohu.usercenter", "com.sohu.login", "com.sohu.video", "com.sohu.passport",
                   "com.sohu.pushlibrary", "com.sohu.spotlight", "com.sohu.arch.dynamic.ui",
                   "com.core.ui", "com.core.umshare", "com.core.utils"]


def stay_out_patterns():
    patterns = []
    for line in open(os.path.join(ROOT, "stay-out.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            patterns.append(line)
    return patterns


def admitted(rel, patterns):
    for p in patterns:
        if p.endswith("/**"):
            if rel.startswith(p[:-2]):
                return False
        elif fnmatch.fnmatchcase(rel, p):
            return False
    return True


def copy_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    dst = os.path.join(TARGET, "admitted-src")
    patterns = stay_out_patterns()
    wanted = set()
    for dirpath, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), src).replace(os.sep, "/")
            if admitted(rel, patterns):
                wanted.add(rel)
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(d) or open(s, "rb").read() != open(d, "rb").read():
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)
    for dirpath, _, files in os.walk(dst):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), dst).replace(os.sep, "/")
            if rel not in wanted:
                os.remove(os.path.join(dirpath, name))
    print("prepare: %d source files admitted" % len(wanted))


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", text)

    def dedupe(m):
        seen, out = set(), []
        for attr in re.findall(r"<attr [^>]*?/>|<attr [^>]*?>.*?</attr>", m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name not in seen:
                seen.add(name)
                out.append(attr)
        return m.group(1) + "\n".join(out) + m.group(3)
    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", dedupe, text, flags=re.S)


def unpack_aars():
    files = os.path.join(AAR, "files")
    stamp = os.path.join(AAR, "classes.jar")
    names = sorted(f for f in os.listdir(files) if f.endswith(".aar"))
    libs = []
    seen = set()
    tmp = stamp + ".tmp"
    with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as out:
        for name in names:
            base = name[:-4]
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                inner = [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]
                for n in inner:
                    import io
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as j:
                        for e in j.infolist():
                            if e.is_dir() or e.filename in seen:
                                continue
                            seen.add(e.filename)
                            out.writestr(e, j.read(e))
                pkg = None
                if "AndroidManifest.xml" in z.namelist():
                    m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace"))
                    pkg = m.group(1) if m else None
                res_dir = os.path.join(AAR, "res", base)
                shutil.rmtree(res_dir, ignore_errors=True)
                has_res = False
                for n in z.namelist():
                    if n.startswith("res/") and not n.endswith("/"):
                        has_res = True
                        path = os.path.join(res_dir, n[4:])
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        data = z.read(n)
                        if n.endswith(".xml"):
                            text = data.decode("utf-8")
                            if "/values" in n:
                                text = fix_values(text)
                            else:
                                text = text.replace('"@id/', '"@+id/')
                            data = text.encode("utf-8")
                        open(path, "wb").write(data)
                rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in z.namelist() else ""
                libs.append((base, pkg, res_dir if has_res else None, rtxt))
    os.replace(tmp, stamp)
    return libs


def run_aapt(libs):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(TARGET, "aapt")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-m", "-J", symbols, "--output-text-symbols", symbols, "-F", os.path.join(TARGET, "resources.ap_"),
            "--min-sdk-version", "23", "--target-sdk-version", "34"]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("prepare: aapt failed")
    return parse_rtxt(open(os.path.join(symbols, "R.txt"), encoding="utf-8").read()), gen


def parse_rtxt(text):
    table = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            jtype, rtype, name, value = parts
            table.setdefault(rtype, {})[name] = (jtype, value)
    return table


def owner(styleable, field):
    """The styleable array an index field belongs to: the longest array name it extends."""
    best = None
    for i in range(len(field)):
        if field[i] == "_" and styleable.get(field[:i], ("",))[0] == "int[]":
            best = field[:i]
    return best


def restore_framework_attrs(table, libs):
    """Puts back into the styleable arrays the framework attrs (e.g. android:lStar) that aapt 1
    with framework-res API 29 cannot declare, so the AARs' R fields for them exist and index a
    slot that simply holds no value."""
    styleable = table.get("styleable", {})
    for _, _, _, rtxt in libs:
        lib = parse_rtxt(rtxt).get("styleable", {})
        for name, (jtype, value) in lib.items():
            m = re.match(r"(.+)_android_(\w+)$", name)
            if jtype != "int" or not m or name in styleable or m.group(1) not in styleable:
                continue
            array = m.group(1)
            ids = re.findall(r"0x[0-9a-fA-F]+", lib[array][1])
            attr = int(ids[int(value)], 16)
            ours = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", styleable[array][1])]
            pos = sum(1 for x in ours if x < attr)
            ours.insert(pos, attr)
            styleable[array] = ("int[]", "{ " + ", ".join("0x%08x" % x for x in ours) + " }")
            for field, (ftype, index) in list(styleable.items()):
                if ftype == "int" and owner(styleable, field) == array and int(index) >= pos:
                    styleable[field] = (ftype, str(int(index) + 1))
            styleable[name] = ("int", str(pos))


def write_r(gen, pkg, table, only=None):
    out = ["package %s;" % pkg, "", "public final class R {"]
    for rtype in sorted(table):
        fields = table[rtype]
        names = sorted(fields) if only is None else sorted(n for n in only.get(rtype, {}) if n in fields)
        if not names:
            continue
        out.append("  public static final class %s {" % rtype)
        for name in names:
            jtype, value = fields[name]
            if jtype == "int[]":
                out.append("    public static final int[] %s = %s;" % (name, value))
            else:
                out.append("    public static final int %s = %s;" % (name, value))
        out.append("  }")
    out.append("}")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")


def main():
    copy_sources()
    libs = unpack_aars()
    table, gen = run_aapt(libs)
    restore_framework_attrs(table, libs)
    done = set()
    for pkg in MODULE_PACKAGES:
        write_r(gen, pkg, table)
        done.add(pkg)
    for _, pkg, _, rtxt in libs:
        if pkg and rtxt.strip() and pkg not in done:
            write_r(gen, pkg, table, parse_rtxt(rtxt))
            done.add(pkg)
    conf = os.path.join(TARGET, "generated-test-resources", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=com.sohu.mobile\n")
    print("prepare: R for %d packages, resources in target/resources.ap_" % len(done))


if __name__ == "__main__":
    main()
