#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each library AAR: its classes into <target>/classes, its res/, R.txt and manifest into
   <target>/aar/<name>, rewriting what Debian's aapt (v1) can't read.
2. Runs aapt over the app's and the libraries' resources: <target>/resources.apk and the app's R.
3. Writes each library's R class from its R.txt with the app's ids, as Android's Gradle plugin does.
4. Copies src/main/java and the R classes into <target>/src-main.
5. Writes Robolectric's test_config.properties.
Usage: prepare.py <target dir> <android-all jar>
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
ANDROID_ALL = sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.alratia.xpresso.global'
SRC_OUT = os.path.join(TARGET, 'src-main')
AAR_DIR = os.path.join(TARGET, 'aar')


def unpack_aars():
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(AAR_DIR, name)
        libs.append(out)
        if os.path.exists(os.path.join(out, '.unpacked')):
            continue
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(entry, out)
                elif entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    z.extract(entry, out)
                    with zipfile.ZipFile(os.path.join(out, entry)) as jar:
                        for c in jar.namelist():
                            if not c.startswith('META-INF/') or c.startswith('META-INF/services/') or c.endswith('.kotlin_module'):
                                jar.extract(c, os.path.join(TARGET, 'classes'))
        rewrite_res(os.path.join(out, 'res'))
        open(os.path.join(out, '.unpacked'), 'w').close()
    return libs


def rewrite_res(res):
    """aapt v1 can't read some aapt2-era forms: rewrite them to ones it takes."""
    if not os.path.isdir(res):
        return
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
        new = re.sub(r'"@id/', '"@+id/', new)
        if '/values' in f:
            new = fix_styleables(new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def fix_styleables(text):
    def one(m):
        seen = set()
        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return re.sub(r'\s+format="[^"]*"', '', a.group(0))
            return a.group(0)
        return re.sub(r'<attr [^>]*?(/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one, text, flags=re.S)


def extra_android_package():
    """android:lStar and the system colours (API 31+) that Android 10's framework-res lacks."""
    apk = os.path.join(TARGET, 'android-extra.apk')
    if os.path.exists(apk):
        return apk
    work = os.path.join(TARGET, 'android-extra')
    os.makedirs(os.path.join(work, 'res', 'values'), exist_ok=True)
    out = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$color'],
                         capture_output=True, text=True, check=True).stdout
    present = set(re.findall(r'android:color/(system_[a-z0-9_]+)', subprocess.run(
        ['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout))
    colours = [c for c in re.findall(r'int (system_[a-z0-9_]+) = (\d+);', out) if c[0] not in present]
    lines = ['<resources>', '<attr name="lStar" format="float"/>',
             '<public type="attr" name="lStar" id="0x0101064b"/>']
    for name, value in colours:
        lines.append('<color name="%s">#000000</color>' % name)
        lines.append('<public type="color" name="%s" id="0x%08x"/>' % (name, int(value)))
    lines.append('</resources>')
    open(os.path.join(work, 'res', 'values', 'public.xml'), 'w').write('\n'.join(lines))
    open(os.path.join(work, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(work, 'AndroidManifest.xml'),
                    '-S', os.path.join(work, 'res'), '-I', FRAMEWORK, '-F', apk], check=True,
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return apk


def stamp(paths):
    h = hashlib.sha1()
    for p in paths:
        for dirpath, _, files in os.walk(p):
            for f in sorted(files):
                full = os.path.join(dirpath, f)
                h.update(full.encode())
                h.update(str(os.path.getmtime(full)).encode())
    return h.hexdigest()


def run_aapt(libs):
    gen = os.path.join(TARGET, 'r-gen')
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    key = stamp([app_res, manifest]) + str(len(libs))
    key_file = os.path.join(gen, '.stamp')
    if os.path.exists(key_file) and open(key_file).read() == key:
        return gen
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-I', extra_android_package(),
           '-J', gen, '--output-text-symbols', gen, '-F', os.path.join(TARGET, 'resources.apk')]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in result.stderr.splitlines()
              if 'entry count inconsistent' not in l and 'Package not found for resource #0101064b' not in l]
    if result.returncode != 0:
        sys.exit('aapt failed:\n' + '\n'.join(errors))
    library_r(libs, gen)
    open(key_file, 'w').write(key)
    return gen


def library_r(libs, gen):
    app = {}
    for line in open(os.path.join(gen, 'R.txt')):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        app[(rtype, name)] = (kind, value)
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        man = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(man):
            continue
        package = re.search(r'package="([^"]+)"', open(man).read()).group(1)
        if package == APP_PACKAGE:
            continue
        types = {}
        for line in open(rtxt):
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in app:
                kind, value = app[(parts[1], parts[2])]
                types.setdefault(parts[1], []).append((kind, parts[2], value))
        if not types:
            continue
        body = ['package %s;' % package, '', 'public final class R {']
        for rtype, entries in sorted(types.items()):
            body.append('  public static final class %s {' % rtype)
            for kind, name, value in entries:
                body.append('    public static %s %s = %s;' % (kind, name, value))
            body.append('  }')
        body.append('}')
        out = os.path.join(gen, *package.split('.'))
        os.makedirs(out, exist_ok=True)
        open(os.path.join(out, 'R.java'), 'w').write('\n'.join(body) + '\n')


def copy_sources(gen):
    shutil.rmtree(SRC_OUT, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, 'src', 'main', 'java'), SRC_OUT)
    shutil.copytree(gen, SRC_OUT, dirs_exist_ok=True, ignore=shutil.ignore_patterns('R.txt', '.stamp'))


def test_config():
    out = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
            os.path.join(TARGET, 'resources.apk'), APP_PACKAGE))


if __name__ == '__main__':
    libraries = unpack_aars()
    copy_sources(run_aapt(libraries))
    test_config()
