#!/usr/bin/env python3
"""gen-lib-r.py FINAL_R_TXT OUT_DIR APP_PACKAGE AAR_DIR... : one R.java per AAR package, as AGP makes them.
Each holds the symbols of that AAR's own R.txt, with the ids of the final (app) R.txt. Styleable arrays
are rebuilt from the AAR's R.txt: framework attrs keep their ids (even where API 29 lacks them), the
others take the final ids, and the array is sorted by id as aapt sorts it. Symbols that the resource
filters removed are left out."""
import os, re, sys, collections

final_txt, out, app_pkg = sys.argv[1:4]
final = {}
for line in open(final_txt):
    p = line.split(' ', 3)
    if len(p) == 4 and p[0] == 'int':
        final[(p[1], p[2])] = p[3].strip()

def parse(path):
    plain, arrays, index = [], {}, {}
    for line in open(path):
        p = line.strip().split(' ', 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            arrays[p[2]] = [x.strip() for x in p[3].strip('{} ').split(',') if x.strip()]
        elif p[1] == 'styleable':
            index[p[2]] = int(p[3], 0)
        else:
            plain.append((p[1], p[2]))
    return plain, arrays, index

packages = collections.defaultdict(lambda: (set(), {}, {}))
for d in sys.argv[4:]:
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(man)):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
    if not m or m.group(1) == app_pkg:
        continue
    plain, arrays, index = parse(rtxt)
    s, a, i = packages[m.group(1)]
    s.update(plain); a.update(arrays); i.update(index)

for pkg, (plain, arrays, index) in sorted(packages.items()):
    by_type = collections.defaultdict(list)
    for t, n in sorted(plain):
        if (t, n) in final:
            by_type[t].append(f'    public static int {n} = {final[(t, n)]};')
    owner = collections.defaultdict(list)
    for k, v in index.items():
        names = [n for n in arrays if k.startswith(n + '_')]
        if names:
            n = max(names, key=len)
            owner[n].append((k[len(n) + 1:], v))
    for name, values in sorted(arrays.items()):
        attrs = sorted(owner[name], key=lambda x: x[1])
        ids = []
        for attr, i in attrs:
            if attr.startswith('android_'):
                ids.append((int(values[i], 0), attr))
            elif ('attr', attr) in final:
                ids.append((int(final[('attr', attr)], 0), attr))
        ids.sort()
        by_type['styleable'].append(f'    public static int[] {name} = {{ ' +
                                    ', '.join(f'0x{i:08x}' for i, _ in ids) + ' };')
        for pos, (_, attr) in enumerate(ids):
            by_type['styleable'].append(f'    public static int {name}_{attr} = {pos};')
    path = os.path.join(out, *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for t in sorted(by_type):
            f.write(f'  public static final class {t} {{\n' + '\n'.join(by_type[t]) + '\n  }\n')
        f.write('}\n')
