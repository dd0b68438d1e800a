#!/usr/bin/env python3
"""The Android part of the Maven build (no Android Gradle plugin here).

Unpacks the AARs that Maven copied to target/aar, puts their classes into
target/classes, runs Debian's aapt once over the app's resources and every
AAR's, writes R for the app and for each library package, and tells
Robolectric where the manifest and the resource apk are.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(root, 'target')
aar_dir = os.path.join(target, 'aar')
unpacked = os.path.join(target, 'aar-unpacked')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')


def extract_jar(path, dest):
    with zipfile.ZipFile(path) as z:
        for name in z.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and not name.startswith('META-INF/services/'):
                continue
            z.extract(name, dest)


def unpack():
    libs = []
    shutil.rmtree(unpacked, ignore_errors=True)
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith('.aar'):
            continue
        out = os.path.join(unpacked, aar[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + sorted(glob.glob(os.path.join(out, 'libs', '*.jar'))):
            if os.path.exists(jar):
                extract_jar(jar, classes)
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
        libs.append((out, package))
    return libs


def read_symbols(path):
    """R.txt lines: 'int[] styleable Name { ... }' or 'int type name 0x7f...'."""
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, names, values):
    types = {}
    for key in names:
        if key in values:
            types.setdefault(key[0], []).append(key)
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(types):
        lines.append('    public static final class %s {' % rtype)
        for key in sorted(types[rtype], key=lambda k: k[1]):
            jtype, value = values[key]
            lines.append('        public static %s %s = %s;' % (jtype, key[1], value.replace('{', '{ ').replace('}', ' }') if jtype == 'int[]' else value))
        lines.append('    }')
    lines.append('}')
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def main():
    os.makedirs(classes, exist_ok=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = unpack()
    test_aars = os.path.join(target, 'aar-test')
    for aar in sorted(set(os.listdir(test_aars)) - set(os.listdir(aar_dir))) if os.path.isdir(test_aars) else []:
        with zipfile.ZipFile(os.path.join(test_aars, aar)) as z:
            extract_jar(z.open('classes.jar'), os.path.join(target, 'test-classes'))
    res_dirs = [os.path.join(root, 'src', 'main', 'res'), os.path.join(root, 'stubs', 'libs', 'res')]
    res_dirs += [os.path.join(out, 'res') for out, _ in libs]
    res_dirs = [d for d in res_dirs if os.path.isdir(d) and os.listdir(d)]
    symbols_dir = os.path.join(target, 'r-txt')
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(target, 'resources.apk')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk, '--output-text-symbols', symbols_dir]
    for d in res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    values = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    for out, package in libs:
        r_txt = os.path.join(out, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt):
            write_r(package, read_symbols(r_txt), values)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w', encoding='utf-8').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=crm.guss.com.crm\n' % (manifest, apk))


main()
