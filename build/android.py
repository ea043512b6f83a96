#!/usr/bin/env python3
"""Android part of the Maven build (run by maven-antrun in generate-sources; see pom.xml).

Puts the aars' classes on the classpath, makes R.java and one resource apk with Debian's aapt,
and writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jars(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                with z.open(n) as f, open(os.path.join(T, "tmp.jar"), "wb") as o:
                    shutil.copyfileobj(f, o)
                with zipfile.ZipFile(os.path.join(T, "tmp.jar")) as j:
                    for m in j.namelist():
                        if m.endswith(".kotlin_module"):
                            # names such as library_release.kotlin_module recur across aars
                            out = os.path.join(dest, "META-INF", os.path.basename(aar)[:-4] + ".kotlin_module")
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            open(out, "wb").write(j.read(m))
                        elif not m.endswith("/") and m != "META-INF/MANIFEST.MF":
                            j.extract(m, dest)


def fix_res(d):
    """aapt 1 fix-ups: <id name="x"/> shorthand, android:lStar (API 31)."""
    for dp, _, fs in os.walk(d):
        for f in fs:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(dp, f)
            s = open(p, encoding="utf-8").read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", t)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def main():
    res_dirs, packages = [], []
    aars = {}
    for scope in ("main", "all"):
        d = os.path.join(T, "aars", scope)
        for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
            aars.setdefault(f, scope)
    for f, scope in sorted(aars.items()):
        aar = os.path.join(T, "aars", scope, f)
        unzip_jars(aar, os.path.join(T, "classes" if scope == "main" else "test-classes"))
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            pkg = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
            rtxt = z.read("R.txt").strip() if "R.txt" in names else b""
            if any(n.startswith("res/") and not n.endswith("/") for n in names):
                out = os.path.join(T, "aar-res", f[:-4])
                shutil.rmtree(out, ignore_errors=True)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        z.extract(n, out)
                fix_res(out)
                res_dirs.append(os.path.join(out, "res"))
            if rtxt and pkg not in packages and pkg != "org.solvarix.dress":
                packages.append(pkg)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # compose ui-test's host activity, as its library manifest (ui-test-manifest) declares it, goes
    # into the tests' copy of the manifest and resource apk
    manifest = open(os.path.join(ROOT, "src/main/AndroidManifest.xml"), encoding="utf-8").read().replace(
        "</application>", '    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>')
    os.makedirs(os.path.join(T, "test-manifest"), exist_ok=True)
    open(os.path.join(T, "test-manifest", "AndroidManifest.xml"), "w", encoding="utf-8").write(manifest)
    for m, apk, j in (("src/main/AndroidManifest.xml", "resources.ap_", ["-m", "-J", gen]),
                      ("target/test-manifest/AndroidManifest.xml", "resources-test.ap_", [])):
        cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", os.path.join(ROOT, m),
               "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src/main/res")]
        for r in res_dirs:
            cmd += ["-S", r]
        cmd += ["-A", os.path.join(ROOT, "src/main/assets"), "--extra-packages", ":".join(packages)] + j
        subprocess.run(cmd + ["-F", os.path.join(T, apk)], check=True)
    lstar(gen)
    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as o:
        o.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=org.solvarix.dress\n"
                % (os.path.join(T, "test-manifest", "AndroidManifest.xml"), os.path.join(T, "resources-test.ap_")))


def lstar(gen):
    """Puts android:lStar (0x01010647) back into R.styleable.ColorStateListItem, in sorted position."""
    for dp, _, fs in os.walk(gen):
        for f in fs:
            p = os.path.join(dp, f)
            s = open(p).read()
            m = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\};", s)
            if not m or "0x01010647" in m.group(1):
                continue
            old = [x.strip() for x in m.group(1).split(",") if x.strip()]
            ids = sorted(old + ["0x01010647"], key=lambda x: int(x, 16))
            s = re.sub(r"(public static final int ColorStateListItem_\w+ = )(\d+);",
                       lambda k: "%s%d;" % (k.group(1), ids.index(old[int(k.group(2))])), s)
            s = s.replace(m.group(0), "public static final int[] ColorStateListItem = {\n            %s\n        };\n"
                          "        public static final int ColorStateListItem_android_lStar = %d;"
                          % (", ".join(ids), ids.index("0x01010647")))
            open(p, "w").write(s)


if __name__ == "__main__":
    main()
