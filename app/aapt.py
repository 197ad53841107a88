#!/usr/bin/env python3
"""Links src/main/res with the res/ of every unpacked AAR through Debian's aapt 1.

Writes the R classes (the app's, each library's and each R package that the code imports) to
target/generated-sources/r, the resource apk to target/resources.ap_, and Robolectric's
com/android/tools/test_config.properties to target/test-classes.
Usage: aapt.py ROOT AARS_DIR TARGET_DIR
"""
import glob, os, re, shutil, subprocess, sys

root, aars, target = (os.path.abspath(a) for a in sys.argv[1:4])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
res_copy = os.path.join(target, "aar-res")
r_dir = os.path.join(target, "generated-sources/r")
apk = os.path.join(target, "resources.ap_")


def patch(path):
    """aapt 1 reads neither <id> value tags nor redefined android: attrs with a format."""
    s = open(path, encoding="utf-8").read()
    o = s
    s = re.sub(r"<!--.*?-->", "", s, flags=re.S)
    s = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
    s = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", s)

    def dedupe(m):
        seen, out = set(), []
        for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name not in seen:
                seen.add(name)
                out.append(a.group(0))
        return m.group(1) + "\n".join(out) + m.group(3)

    s = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", dedupe, s, flags=re.S)
    if s != o:
        open(path, "w", encoding="utf-8").write(s)


libs, packages = [], set()
for lib in sorted(glob.glob(os.path.join(aars, "*"))):
    name = os.path.basename(lib)
    rtxt = os.path.join(lib, "R.txt")
    if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
        m = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read())
        packages.add(m.group(1))
    if os.path.isdir(os.path.join(lib, "res")):
        copy = os.path.join(res_copy, name)
        if not os.path.isdir(copy):
            shutil.copytree(os.path.join(lib, "res"), copy + ".tmp")
            for f in glob.glob(copy + ".tmp/values*/*.xml"):
                patch(f)
            os.rename(copy + ".tmp", copy)
        libs.append(copy)

# R packages that the code names, but not those whose R class is a source file of the tree.
sources = [os.path.join(root, d) for d in ("src/main/java", "stubs")]
written = set()
for d in sources:
    for f in glob.glob(d + "/**/R.java", recursive=True):
        written.add(os.path.relpath(os.path.dirname(f), d).replace(os.sep, "."))
named = re.compile(r"\b((?:[a-z_][\w]*\.)+)R\b(?=\s*[.;]|[ \t]*$)", re.M)
for d in sources:
    for f in glob.glob(d + "/**/*.[jk]*", recursive=True):
        if f.endswith((".java", ".kt")):
            for m in named.finditer(open(f, encoding="utf-8", errors="replace").read()):
                packages.add(m.group(1)[:-1])
own = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
packages -= written | {own, "android"}
packages = {p for p in packages if not p.startswith(("android.", "java."))}

shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", r_dir, "-M", manifest,
       "-I", FRAMEWORK, "-F", apk, "-S", os.path.join(root, "src/main/res")]
for lib in libs:
    cmd += ["-S", lib]
if os.path.isdir(os.path.join(root, "src/main/assets")):
    cmd += ["-A", os.path.join(root, "src/main/assets")]
if packages:
    cmd += ["--extra-packages", ":".join(sorted(packages))]
subprocess.run(cmd, check=True)

# android:lStar is dropped above (aapt 1 lacks it), but androidx.core reads ColorStateListItem_android_lStar:
# it gets the index of the library's own lStar attr.
for f in glob.glob(r_dir + "/**/R.java", recursive=True):
    s = open(f, encoding="utf-8").read()
    if "ColorStateListItem_lStar =" in s and "ColorStateListItem_android_lStar" not in s:
        s = re.sub(r"\n(\s*)public static final int ColorStateListItem_lStar = (\d+);",
                   r"\g<0>\n\1public static final int ColorStateListItem_android_lStar = \2;", s)
        open(f, "w", encoding="utf-8").write(s)

props = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
os.makedirs(os.path.dirname(props), exist_ok=True)
with open(props, "w") as f:
    f.write(f"android_merged_manifest={manifest}\n"
            f"android_resource_apk={apk}\n"
            f"android_custom_package={own}\n")
