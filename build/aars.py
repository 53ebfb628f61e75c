#!/usr/bin/env python3
"""Puts the AARs Maven copied (target/aars/{main,test}) on the class paths and links the resources:
unzips each AAR, its classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes),
rewrites the few resource forms Debian's aapt (v1, API 29) rejects, then runs aapt over the app's res and every
AAR's res, making com.pelnemex.R and each library package's R under target/generated-sources/r and the
compiled resources target/resources.ap_ that Robolectric reads."""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jars(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(z.open(name)) as jar:
                    for entry in jar.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/"):
                            jar.extract(entry, into)


def fix_res(src, dst):
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        q = re.search(r"-v(\d+)", rel)
        if q and int(q.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            p, out = os.path.join(root, f), os.path.join(dst, rel, f)
            if not f.endswith(".xml"):
                shutil.copy(p, out)
                continue
            s = open(p, encoding="utf-8").read()
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?', r"<attr \1", s)
            s = s.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(s)


main = sorted(glob.glob(f"{target}/aars/main/*.aar"))
names = {os.path.basename(a) for a in main}
test = [a for a in sorted(glob.glob(f"{target}/aars/test/*.aar")) if os.path.basename(a) not in names]
res_dirs, packages = [], []
for aar in main + test:
    name = os.path.basename(aar)[:-4]
    out = f"{target}/aar/{name}"
    if not os.path.exists(out + "/.done"):
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        unzip_jars(aar, f"{target}/classes" if aar in main else f"{target}/test-classes")
        if os.path.isdir(out + "/res"):
            fix_res(out + "/res", out + "/res-aapt")
        open(out + "/.done", "w").close()
    if aar in main and os.path.isdir(out + "/res-aapt"):
        res_dirs.append(out + "/res-aapt")
    rtxt = out + "/R.txt"
    if aar in main and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        m = re.search(r'package="([^"]+)"', open(out + "/AndroidManifest.xml", encoding="utf-8").read())
        packages.append(m.group(1))

gen = f"{target}/generated-sources/r"
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", f"{base}/src/main/AndroidManifest.xml", "-S", f"{base}/src/main/res"]
for d in res_dirs:
    cmd += ["-S", d]
if os.path.isdir(f"{base}/src/main/assets"):
    cmd += ["-A", f"{base}/src/main/assets"]
cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(sorted(set(packages))), "-J", gen, "-F", f"{target}/resources.ap_"]
sys.exit(subprocess.call(cmd))
